package co.quarevio.spectartv.standin

/**
 * Purchases, streaming URLs and the streams themselves. Billing answers unpaid: a Google Play
 * order is recorded (once per order number) but grants nothing, and the card checkout page takes
 * no payment. Vouchers from the seed are redeemed for real.
 */
class PurchaseApi(private val s: Store) {

    fun register(r: MutableMap<String, (Req) -> Reply>) {
        r["purchase/list"] = { Reply.ok(purchased(s.user(it))) }
        r["purchase/list_owned_packages"] = { Reply.ok(mapOf("packages" to owned(s.user(it)))) }
        r["purchase/content_buy_options"] = ::buyOptions
        r["purchase/create"] = ::create
        r["purchase/cancel_package"] = ::cancel
        r["purchase/card_details"] = { Reply.ok(s.user(it).card ?: throw Fail(404, "No card on file")) }
        r["purchase/payment_data"] = ::paymentData
        r["checkout"] = ::checkout
        r["video/get_streaming_url"] = ::streamingUrl
        r["advertisement/vmap"] = { s.auth(it); Reply.text(200, VMAP, "application/xml; charset=utf-8") }
        r["stream"] = ::stream
    }

    private fun purchased(user: User): Map<String, Any?> {
        val now = Time.now().format(Time.plain)
        return mapOf(PURCHASED to user.purchases.filter { it["end_date"].toString() > now })
    }

    private fun owned(user: User) = user.owned.mapNotNull { s.packageById(it) }

    private fun offers() = s.packages.flatMap { it["_offers"].objs() } + s.commerce["vod_offers"].objs().flatMap { it["offers"].objs() }

    /** What a video can be bought with: its package, a TVOD offer, a voucher. Nothing if owned. */
    private fun buyOptions(req: Req): Reply {
        val user = s.user(req)
        val video = s.video(req.pair("video_id"))
        if (s.entitled(user, video)) return Reply.ok(mapOf("packages" to emptyList<Any>(), "vod" to emptyList<Any>(), "voucher" to emptyList<Any>()))
        val packages = s.packages.filter { it["id"] == video["_package"] }.map {
            mapOf("id" to it["id"].toString(), "name" to it["name"], "code" to it["code"], "description" to it["description"],
                "external_products" to it["external_products"], "offers" to it["_offers"])
        }
        val vod = s.commerce["vod_offers"].objs().filter { it["_video_id"] == video["id"] }
        val today = Time.now().format(Time.plain)
        val vouchers = s.commerce["vouchers"].objs().filter {
            it["video_id"] == video["id"] && it["_used"] != true && today in it["valid_from"].toString()..it["valid_to"].toString()
        }.map {
            mapOf("name" to it["name"], "external_identifier" to it["external_identifier"], "video_id" to it["video_id"],
                "voucher" to mapOf("code" to it["code"], "voucher_template" to it["voucher_template"], "voucher_template_name" to it["name"],
                    "valid_from" to it["valid_from"], "valid_to" to it["valid_to"], "credits" to "1"))
        }
        return Reply.ok(mapOf("packages" to packages, "vod" to vod, "voucher" to vouchers))
    }

    private fun create(req: Req): Reply {
        req.need("POST")
        val user = s.user(req)
        val body = req.json()
        body["voucher_code"].str()?.let { return redeem(user, it, body["video_id"].str()) }
        val offer = body["offer_code"].str()
        if (offers().none { it["code"] == offer }) throw Fail(412, "Unknown offer $offer")
        val order = body["order_number"].str() ?: throw Fail(412, "Missing order_number")
        user.orders.getOrPut(order) { mapOf("offer_code" to offer, "google_token" to body["google_token"], "state" to "unverified") }
        return Reply.ok(purchased(user))
    }

    private fun redeem(user: User, code: String, videoId: String?): Reply {
        val voucher = s.commerce["vouchers"].objs().firstOrNull { it["code"] == code } ?: throw Fail(412, "Invalid voucher code")
        val now = Time.now()
        val today = now.format(Time.plain)
        if (voucher["_used"] == true) throw Fail(412, "This voucher has already been used")
        if (today < voucher["valid_from"].toString() || today > voucher["valid_to"].toString()) throw Fail(412, "This voucher is not valid now")
        if (videoId != voucher["video_id"]) throw Fail(412, "This voucher is for another video")
        voucher["_used"] = true
        val end = now.plusHours(voucher["_hours"] as Long)
        user.purchases.add(linkedMapOf("id" to videoId, "end_date" to end.format(Time.plain), "end_date_tz" to end.format(Time.epg)))
        return Reply.ok(purchased(user))
    }

    private fun cancel(req: Req): Reply {
        req.need("POST")
        val user = s.user(req)
        val code = req.json()["package_code"].str()
        val pkg = owned(user).firstOrNull { it["code"] == code && it["is_subscription_package"] == true }
            ?: throw Fail(412, "No subscription $code to cancel")
        user.owned.remove(pkg["id"].toString())
        return Reply.ok(purchased(user))
    }

    /** Card payment: a checkout page on the stand-in, which never completes the payment. */
    private fun paymentData(req: Req): Reply {
        val (device, _) = s.auth(req)
        val offer = req.pair("offer_code")
        if (offers().none { it["code"] == offer }) throw Fail(412, "Unknown offer $offer")
        return Reply.ok(mapOf("checkout_point" to "${s.base}checkout?offer_code=$offer&session_id=${device.sessionId}"))
    }

    /** One stream per device: a new URL ends the device's earlier one. */
    /** The card checkout page: the order stays open, as the stand-in takes no payments. */
    private fun checkout(req: Req): Reply {
        val offer = req.query["offer_code"]
        val user = s.sessions[req.query["session_id"]]?.user ?: throw Fail(401, "Unknown session")
        user.orders.getOrPut("card-$offer") { mapOf("offer_code" to offer, "state" to "checkout opened") }
        return Reply.text(200, "Payment pending: offer $offer was not paid (the stand-in takes no payments).")
    }

    private fun streamingUrl(req: Req): Reply {
        val (device, user) = s.auth(req)
        val video = s.video(req.pair("video_id"))
        if (video["_seasons"] != null) throw Fail(412, "Choose an episode")
        checkPlayable(user, video)
        s.streams.values.removeIf { it.device === device || it.lastPing < System.currentTimeMillis() - 60_000 }
        val stream = Stream(s.hex(8), device, user, video["id"].toString(), System.currentTimeMillis())
        s.streams[stream.id] = stream
        return Reply.ok(mapOf("url" to "${s.base}stream/vod/${stream.videoId}/index.m3u8?stream=${stream.id}&detected_delivery_method=hls",
            "pause" to mapOf("enabled" to true, "duration" to "5", "duration_unit" to "min")))
    }

    private fun checkPlayable(user: User, video: Map<String, Any?>) {
        if (!s.entitled(user, video)) throw Fail(403, "This video needs a purchase")
        s.ppvWindow(video)?.let { (from, to) ->
            val now = Time.now()
            if (now.isBefore(from)) throw Fail(403, "This event has not started yet")
            if (now.isAfter(to)) throw Fail(403, "This event is over")
        }
    }

    /**
     * stream/<live|catchup|vod>/<id>/index.m3u8?token=…|stream=… [&delay=s] [&ping_only=true];
     * its one segment (segment0.ts, same query) holds only the MPEG-TS tables: a stream with no picture.
     */
    private fun stream(req: Req): Reply {
        val (kind, id) = req.segments.getOrNull(1) to req.segments.getOrNull(2)
        val stream = s.streams[req.query["stream"]]
        if (req.query["ping_only"] == "true") {
            stream ?: return Reply.text(404, "This stream has ended")
            play(stream)
            return if (stream.over) Reply.text(409, "Too many devices are playing at the same time") else Reply.text(200, "ok")
        }
        stream?.let { play(it) }
        val user = stream?.user ?: s.users.firstOrNull { it.streamingToken == req.query["token"] && !it.deleted }
            ?: return Reply.text(403, "Invalid streaming token")
        if (kind == "vod") {
            try {
                checkPlayable(user, s.video(id))
            } catch (f: Fail) {
                return Reply.text(f.status, f.message ?: "")
            }
            val runTime = s.video(id)["properties"].obj()["display_run_time"].str() ?: "00:00:06"
            return media(req, runTime.split(':').fold(0) { sum, part -> sum * 60 + part.toInt() })
        }
        val channel = s.channel(id)?.takeIf { c -> c["_package"]?.let { it.toString() in user.owned } ?: true }
            ?: return Reply.text(403, "Channel not available")
        if (kind == "catchup") {
            val c = channel["catchup"].obj()
            val window = (c["duration"].str()?.toLongOrNull() ?: 0) * (if (c["duration_unit"] == "days") 86_400 else 3_600)
            val delay = req.query["delay"]?.toLongOrNull() ?: 0
            if (c["enabled"] != 1L || delay < 0 || delay > window) return Reply.text(403, "Outside the catch-up window")
        } else if (kind != "live") return Reply.text(404, "No such stream")
        // A radio channel's live window, and any channel's catch-up, lists its last three 6-second
        // audio segments.
        if (channel["audio_only"] != true && kind == "live") return media(req, null)
        if (req.segments.getOrNull(3)?.endsWith(".aac") == true) return Reply(200, ADTS_SEGMENT, "audio/aac")
        return media(req, null) { now -> (now..now + 2).joinToString("") { "#EXTINF:6.0,\nsegment$it.aac?token=${user.streamingToken}\n" } }
    }

    /** The first load of a stream is over the limit when the user's other active streams fill it. */
    private fun play(stream: Stream) {
        val now = System.currentTimeMillis()
        if (!stream.playing) stream.over = s.streams.values.count {
            it.user === stream.user && it.playing && !it.over && it.lastPing >= now - 60_000
        } >= stream.user.maxStreams
        stream.playing = true
        stream.lastPing = now
    }

    /**
     * A VOD playlist is one segment as long as the video; a live one is a window that moves on
     * every 6 s, listing the [liveSegments] from its first sequence number on (none where there
     * is no media, as for a TV channel here).
     */
    private fun media(req: Req, vodSeconds: Int?, liveSegments: (Long) -> String = { "" }): Reply {
        if (req.segments.last().endsWith(".ts")) return Reply(200, SEGMENT, "video/mp2t")
        val sequence = System.currentTimeMillis() / 6000
        return Reply.text(200, "#EXTM3U\n#EXT-X-VERSION:3\n" + if (vodSeconds != null)
            "#EXT-X-TARGETDURATION:$vodSeconds\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:$vodSeconds.0,\nsegment0.ts?${req.ex.requestURI.rawQuery}\n#EXT-X-ENDLIST\n"
        else "#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:$sequence\n" + liveSegments(sequence), HLS)
    }

    private companion object {
        /** 6 s of silence: ADTS frames (AAC LC, 44.1 kHz, mono) of 1024 samples each. */
        val ADTS_SEGMENT = (1..259).flatMap {
            listOf(0xFF, 0xF1, 0x50, 0x40, 0x01, 0xBF, 0xFC, 0x21, 0x10, 0x04, 0x60, 0x8C, 0x1C)
        }.map { it.toByte() }.toByteArray()
        const val PURCHASED = "purchased_content_list"
        const val HLS = "application/vnd.apple.mpegurl"
        /** An MPEG-TS segment holding only its tables: PAT (program 1 at PID 0x1000) and an empty PMT. */
        val SEGMENT = section(0, 0x00, 1, 0x00, 0x01, 0xF0, 0x00) + section(0x1000, 0x02, 1, 0xE1, 0x00, 0xF0, 0x00)

        /** One TS packet carrying one PSI section (table id, ids and fields after version; CRC-32/MPEG-2 added). */
        private fun section(pid: Int, table: Int, id: Int, vararg fields: Int): ByteArray {
            val body = listOf(table, 0xB0, fields.size + 9, 0, id, 0xC1, 0, 0) + fields.toList()
            var crc = -1
            body.forEach { b -> crc = crc xor (b shl 24); repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 } }
            val head = listOf(0x47, 0x40 or (pid shr 8), pid and 0xFF, 0x10, 0) + body + (3 downTo 0).map { (crc ushr (it * 8)) and 0xFF }
            return ByteArray(188) { (head.getOrElse(it) { 0xFF }).toByte() }
        }
        const val VMAP = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\"></vmap:VMAP>\n"
    }
}
