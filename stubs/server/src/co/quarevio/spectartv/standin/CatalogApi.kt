package co.quarevio.spectartv.standin

import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Side menu, VOD catalogue, channels and EPG (programmes generated relative to today). */
class CatalogApi(private val s: Store) {

    fun register(r: MutableMap<String, (Req) -> Reply>) {
        r["menu/list"] = { Reply.ok(s.menu) }
        r["vod_catalog/structure"] = { Reply.ok(mapOf("categories" to s.categories)) }
        r["vod_catalog/search"] = ::search
        r["channel/list"] = ::channelList
        r["epg/daily_dump"] = ::dailyDump
        r["epg/day"] = ::day
        r["epg/list"] = ::epgInfo
        r["epg/current"] = ::current
    }

    // ---- VOD catalogue -------------------------------------------------------------------------

    private fun search(req: Req): Reply {
        val p = req.pairs
        val packages = p["package_ids"]?.split(',')
        return Reply.ok(when {
            p["video_id"] != null -> byVideo(p.getValue("video_id"), p["include_listings"] == "seasons")
            p["listing_id"] != null -> byListing(p.getValue("listing_id"), p["profile_id"], p["offset"], p["limit"], packages)
            p["category_id"] != null -> byCategory(p.getValue("category_id"), packages)
            p["video_title"] != null -> byTitle(p.getValue("video_title"))
            else -> throw Fail(400, "Missing category_id, listing_id, video_id or video_title")
        })
    }

    private fun catalog(listings: List<Map<String, Any?>>, ids: Collection<String>, extra: Map<String, Any?> = emptyMap()) =
        linkedMapOf("video_listings" to listings, "videos" to ids.distinct().map { video(entry(it)) }) + extra

    /** A catalogue entry: a seed video or, for "<programme id>-1", a programme as the catalogue lists it. */
    private fun entry(id: String): Map<String, Any?> {
        if (!id.endsWith("-1")) return s.video(id)
        val p = programme(id.removeSuffix("-1")) ?: throw Fail(404, "No programme $id")
        val at = p["@attributes"].obj()
        fun plain(t: Any?) = ZonedDateTime.parse(t.toString(), Time.epg).format(Time.plain)
        return linkedMapOf("id" to id, "title" to mapOf("title_long" to p["title"], "summary_short" to p["desc"]),
            "epg_program" to true, "linear_channel_id" to at["channel"], "parental_control" to mapOf("rating" to "0"),
            "start" to plain(at["start"]), "stop" to plain(at["stop"]))
    }

    /** The last three finished programmes of a channel, as catalogue ids. */
    private fun catchup(channelId: String): List<String> {
        val c = s.channel(channelId) ?: return emptyList()
        val now = Time.now()
        val current = (now.hour * 60 + now.minute) / slotMinutes(c)
        return (1..3).map { k ->
            val day = now.toLocalDate().minusDays(if (current - k < 0) 1 else 0)
            "${c["id"]}${day.format(ID_DAY)}${"%02d".format(Math.floorMod(current - k, slots(c)))}-1"
        }
    }

    private fun listing(l: Map<String, Any?>, ids: List<String>) =
        LinkedHashMap(l).apply { put("alternatives", listOf(mapOf("list" to ids))) }

    /** A listing's video ids; where the request names the user's packages, only videos outside any package or in one of them. */
    @Suppress("UNCHECKED_CAST")
    private fun ids(l: Map<String, Any?>, packages: List<String>? = null) =
        (l["_epg_channel"]?.let { catchup(it.toString()) } ?: (l["_videos"] as? List<String>) ?: emptyList())
            .filter { id -> packages == null || entry(id)["_package"]?.let { it.toString() in packages } ?: true }

    /** A video as the app reads it: catalogue URL through {vsc}, assets with the {TOKEN} slot. */
    fun video(v: Map<String, Any?>): Map<String, Any?> = LinkedHashMap(v).apply {
        val id = v["id"]
        put("url", "{vsc}/video_id/$id/include_listings/none")
        if (v["_seasons"] == null && v["epg_program"] != true && v["linear_channel"] != true) {
            val asset = mapOf("url" to "${s.base}stream/vod/$id/index.m3u8?token={TOKEN}")
            put("video_assets", mapOf((if (v["ppv"] == true) "ppv" else "movie") to listOf(asset)))
        }
        s.ppvWindow(v)?.let { (from, to) ->
            put("availability", mapOf("start_date" to from.format(Time.plain), "end_date" to to.format(Time.plain)))
        }
    }

    private fun byCategory(id: String, packages: List<String>?): Map<String, Any?> {
        val category = s.categories.firstOrNull { it["id"] == id } ?: throw Fail(404, "No category $id")
        val listings = (category["_listings"] as List<*>).map { s.listings[it.toString()] ?: throw Fail(500, "Bad seed $it") }
        return catalog(listings.map {
            if (it["_my_content"] != null) listing(it, emptyList()).apply {
                put("url", "${s.api}vod_catalog/search/listing_id/${it["id"]}/profile_id/{profile_id}/format/json")
            } else listing(it, ids(it, packages))
        }, listings.flatMap { ids(it, packages) })
    }

    /** One listing, paged by offset/limit; "my content" listings are built from the user's state. */
    private fun byListing(id: String, profileId: String?, offset: String?, limit: String?, packages: List<String>?): Map<String, Any?> {
        val l = s.listings[id] ?: throw Fail(404, "No listing $id")
        val all = when (l["_my_content"]) {
            null -> ids(l, packages)
            else -> {
                val user = s.userByProfile(profileId) ?: throw Fail(404, "No profile $profileId")
                user.content.filter { it["type"] == l["_my_content"] }.reversed()
                    .mapNotNull { it["video_id"]?.toString() }.filter { it in s.videos }.distinct()
            }
        }
        val from = offset?.toIntOrNull()?.coerceIn(0, all.size) ?: 0
        val page = all.drop(from).take(limit?.toIntOrNull() ?: all.size)
        return catalog(listOf(listing(l, page)), page)
    }

    private fun byTitle(text: String): Map<String, Any?> {
        val q = text.trim().lowercase()
        val found = s.videos.values.filter { v ->
            val title = v["title"] as? Map<*, *>
            q.isNotEmpty() && listOf(title?.get("title_long"), title?.get("original_title")).any { it.toString().lowercase().contains(q) }
        }.map { it["id"].toString() }
        val l = mapOf("id" to "search", "name" to "Search results", "display_template" to "2")
        return catalog(listOf(listing(l, found)), found)
    }

    /** One video (key "video"); with seasons, the show's seasons as listings and their episodes. */
    private fun byVideo(id: String, seasons: Boolean): Map<String, Any?> {
        val v = s.video(id)
        val one = mapOf("video" to listOf(video(v)))
        if (!seasons) return catalog(emptyList(), listOf(id), one)
        val show = if (v["_seasons"] != null) v else s.video(v["serie_id"].str())
        val list = show["_seasons"].objs()
        return catalog(list.map { listing(it, ids(it)) }, list.flatMap { ids(it) }, one)
    }

    // ---- channels and EPG ----------------------------------------------------------------------

    private fun channelList(req: Req): Reply {
        val user = s.user(req)
        val visible = s.channels.filter { c -> c["_package"]?.let { it.toString() in user.owned } ?: true }
        return Reply.ok(visible.map { c ->
            val stream = "${s.base}stream/%s/${c["id"]}/index.m3u8?token=${user.streamingToken}&detected_delivery_method=hls"
            LinkedHashMap(c).apply {
                put("url", stream.format("live"))
                val catchup = c["catchup"].obj()
                if (catchup["enabled"] == 1L) put("catchup", LinkedHashMap(catchup).apply { put("url", stream.format("catchup")) })
            }
        })
    }

    private fun dailyDump(req: Req): Reply = Reply.ok((-1L..2L).map {
        val day = LocalDate.now(Time.zone).plusDays(it).format(Time.day)
        mapOf("id" to day, "url" to "${s.api}epg/day/date/$day/format/json")
    })

    private fun day(req: Req): Reply {
        val day = try {
            LocalDate.parse(req.pair("date"), Time.day)
        } catch (e: Exception) {
            throw Fail(400, "Bad date")
        }
        return Reply.ok(mapOf("programme" to s.channels.flatMap { c -> (0 until slots(c)).map { programme(c, day, it) } }))
    }

    private fun epgInfo(req: Req): Reply {
        s.auth(req)
        return Reply.ok(mapOf("programme" to (programme(req.pair("id")) ?: throw Fail(404, "No programme"))))
    }

    /** Now playing on the audio-only channels. */
    private fun current(req: Req): Reply {
        s.auth(req)
        val now = Time.now()
        return Reply.ok(s.channels.filter { it["audio_only"] == true }.map { c ->
            val slot = ((now.hour * 60 + now.minute) / slotMinutes(c))
            val p = programme(c, now.toLocalDate(), slot)
            mapOf("artist" to c["_artist"], "title" to p["title"], "genre" to p["category"],
                "linear_channel_id" to c["id"], "linear_channel_external_id" to c["external_id"], "linear_channel_name" to c["name"])
        })
    }

    private fun slotMinutes(c: Map<String, Any?>) = (c["_slot_minutes"] as Long).toInt()
    private fun slots(c: Map<String, Any?>) = 1440 / slotMinutes(c)

    /** Programme ids are digits only: <channel id><yyyyMMdd><slot, 2 digits>. */
    fun programme(id: String): Map<String, Any?>? {
        if (id.length < 11 || !id.all { it.isDigit() }) return null
        val c = s.channel(id.dropLast(10)) ?: return null
        val day = LocalDate.parse(id.takeLast(10).take(8), ID_DAY)
        val slot = id.takeLast(2).toInt()
        return if (slot < slots(c)) programme(c, day, slot) else null
    }

    fun programme(c: Map<String, Any?>, day: LocalDate, slot: Int): Map<String, Any?> {
        val start = day.atStartOfDay(Time.zone).plusMinutes(slot.toLong() * slotMinutes(c))
        val stop = start.plusMinutes(slotMinutes(c).toLong())
        val titles = c["_titles"] as List<*>
        val title = titles[(slot + day.dayOfYear) % titles.size].toString()
        val catchup = c["catchup"].obj()["enabled"] == 1L && stop.isBefore(Time.now())
        return linkedMapOf(
            "@attributes" to mapOf("channel" to c["id"], "id" to "${c["id"]}${day.format(ID_DAY)}${"%02d".format(slot)}",
                "start" to start.format(Time.epg), "stop" to stop.format(Time.epg)),
            "title" to title,
            "category" to c["_genre"],
            "catchup" to mapOf("value" to if (catchup) "1" else "0"),
            "desc" to "$title on ${c["name"]}.",
            "rating" to c["_programme_rating"]?.let { mapOf("value" to it) },
            "is_adult" to 0)
    }

    private companion object {
        val ID_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    }
}
