package co.quarevio.spectartv.standin

import java.time.ZonedDateTime

/** Profile and settings, watch list and progress, favourites, reminders, inbox, devices, ratings. */
class AccountApi(private val s: Store, private val catalog: CatalogApi) {

    fun register(r: MutableMap<String, (Req) -> Reply>) {
        r["user/profile"] = { val (d, u) = s.auth(it); Reply.ok(s.profile(u, d)) }
        r["user/update"] = ::update
        r["user/delete"] = ::deleteUser
        r["user/reset_purchase_pin"] = ::resetPin
        r["package/list"] = { s.auth(it); Reply.ok(s.packages) }
        r["user_content/list"] = { Reply.ok(s.user(it).content) }
        r["user_content/create"] = ::contentCreate
        r["user_content/delete"] = ::contentDelete
        r["user_content/last_watched"] = ::lastWatched
        r["favorite_channel/list"] = { req -> Reply.ok(s.user(req).favourites.map { favourite(it) }) }
        r["favorite_channel/create"] = ::favouriteCreate
        r["favorite_channel/delete"] = ::favouriteDelete
        r["reminder/list"] = { Reply.ok(mapOf("reminder" to s.user(it).reminders)) }
        r["reminder/create"] = ::reminderCreate
        r["reminder/delete"] = ::reminderDelete
        r["message/list"] = { Reply.ok(s.user(it).messages) }
        r["message/update"] = { read(it, push = false) }
        r["notification/update"] = { read(it, push = true) }
        r["notification/callback"] = ::callback
        r["application_installation/list"] = { Reply.ok(installations(s.user(it))) }
        r["application_installation/delete"] = ::deviceDelete
        r["application_installation/activate"] = ::activate
        r["vod_rating/create"] = ::rate
        r["vod_rating/list"] = { Reply.ok(mapOf("rated_contents" to rated(s.user(it)))) }
        r["user_rating/list"] = ::comments
        r["user_rating/create"] = ::commentCreate
        r["user_rating/update"] = ::commentUpdate
        r["user_rating/delete"] = ::commentDelete
    }

    // ---- profile -------------------------------------------------------------------------------

    private fun update(req: Req): Reply {
        req.need("PUT")
        val (device, user) = s.auth(req)
        val body = req.json()
        val p = user.profile
        body["pin_code"]?.let { pin ->
            if (body["current_pin_code"].str() != p["pin_code"]) throw Fail(412, "Wrong current PIN")
            if (!pin.toString().matches(Regex("\\d{4}"))) throw Fail(412, "The PIN must have 4 digits")
            p["pin_code"] = pin.toString()
        }
        body["rating"]?.let {
            if (it.toString() !in RATINGS) throw Fail(412, "Unknown rating $it")
            p["rating"] = it.toString()
        }
        listOf("use_mobile_networks", "application_language", "caption_language", "audio_language")
            .forEach { k -> body[k]?.let { p[k] = it.toString() } }
        body["push_notifications"]?.let {
            p["push_notifications"] = it.toString()
            p["services"] = LinkedHashMap(p["services"].obj()).apply { put("push_notifications", it.toString()) }
        }
        return Reply.ok(s.profile(user, device))
    }

    private fun deleteUser(req: Req): Reply {
        req.need("DELETE")
        val (device, user) = s.auth(req)
        val profile = s.profile(user, device)
        user.deleted = true
        s.devicesOf(user).forEach { it.user = null; it.sessionToken = null }
        return Reply.ok(profile)
    }

    /** Puts the purchase PIN back to the account's first one (the real service mails it). */
    private fun resetPin(req: Req): Reply {
        val user = s.user(req)
        user.profile["pin_code"] = user.initialPin
        return Reply.ok(mapOf("message" to "A new PIN was sent to ${user.profile["email"]}"))
    }

    // ---- watch list and progress ---------------------------------------------------------------

    private fun contentCreate(req: Req): Reply {
        req.need("POST")
        val user = s.user(req)
        val body = req.json()
        val type = body["type"].str()
        if (type != "watchlist" && type != "watched") throw Fail(412, "Unknown type $type")
        val videoId = body["video_id"].str()
        val epgId = body["epg_program_id"].str()
        if (videoId == null && epgId == null) throw Fail(412, "Missing video_id or epg_program_id")
        if (videoId != null && videoId !in s.videos && s.channel(videoId) == null) throw Fail(404, "No video $videoId")
        if (epgId != null && catalog.programme(epgId) == null) throw Fail(404, "No programme $epgId")
        val existing = user.content.firstOrNull { it["type"] == type && it["video_id"] == videoId && it["epg_program_id"] == epgId }
        if (type == "watchlist" && existing != null) return Reply.ok(user.content)
        val entry = existing ?: linkedMapOf<String, Any?>("id" to s.id(), "type" to type, "video_id" to videoId, "epg_program_id" to epgId)
        if (type == "watched") {
            entry["offset"] = body["offset"].str()
            entry["max_offset"] = body["max_offset"].str()
            user.content.remove(entry)
        }
        user.content.add(entry)
        return Reply.ok(user.content)
    }

    private fun contentDelete(req: Req): Reply {
        req.need("DELETE")
        val user = s.user(req)
        if (!user.content.removeIf { it["id"] == req.pair("id") }) throw Fail(404, "No entry ${req.pair("id")}")
        return Reply.ok(mapOf("message" to "deleted"))
    }

    /** The latest watched episode of a show, with its progress. */
    private fun lastWatched(req: Req): Reply {
        val user = s.user(req)
        val show = req.pair("serie_id")
        val last = user.content.lastOrNull { it["type"] == "watched" && s.videos[it["video_id"]]?.get("serie_id") == show }
            ?: return Reply.ok(emptyList<Any>())
        val episode = s.video(last["video_id"].str())
        return Reply.ok(listOf(mapOf("id" to episode["id"], "video_id" to episode["id"], "type" to "watched",
            "offset" to last["offset"], "max_offset" to last["max_offset"],
            "episode_number" to episode["episode_number"], "season_number" to episode["season_number"])))
    }

    // ---- favourite channels and reminders ------------------------------------------------------

    private fun favourite(id: String) = mapOf("id" to id, "external_id" to s.channel(id)?.get("external_id"))

    private fun favouriteCreate(req: Req): Reply {
        req.need("POST")
        val user = s.user(req)
        val id = req.json()["channel_id"].str()
        if (s.channel(id) == null) throw Fail(404, "No channel $id")
        if (id!! !in user.favourites) user.favourites.add(id)
        return Reply.ok(favourite(id))
    }

    private fun favouriteDelete(req: Req): Reply {
        req.need("DELETE")
        if (!s.user(req).favourites.remove(req.pair("channel_id"))) throw Fail(404, "Not a favourite")
        return Reply.ok(mapOf("message" to "deleted"))
    }

    private fun reminderCreate(req: Req): Reply {
        req.need("POST")
        val user = s.user(req)
        val body = req.json()
        val id = body["programe_id"].str() ?: throw Fail(412, "Missing programe_id")
        val p = catalog.programme(id) ?: throw Fail(404, "No programme $id")
        val attrs = p["@attributes"].obj()
        val start = ZonedDateTime.parse(attrs["start"].toString(), Time.epg)
        val stop = ZonedDateTime.parse(attrs["stop"].toString(), Time.epg)
        if (!start.isAfter(Time.now())) throw Fail(412, "The programme has already started")
        user.reminders.firstOrNull { it["programe_id"] == id }?.let { return Reply.ok(mapOf("reminder" to it)) }
        val channel = s.channel(attrs["channel"].toString())!!
        val reminder = linkedMapOf<String, Any?>("id" to s.id(), "title" to p["title"],
            "start" to start.format(Time.plain), "stop" to stop.format(Time.plain),
            "start_tz" to start.format(Time.epg), "stop_tz" to stop.format(Time.epg), "timezone" to Time.zone.id,
            "reminder_type" to (body["reminder_type"] ?: "reminder"),
            "programe_id" to id, "channel_id" to channel["id"], "channel_name" to channel["name"],
            "icon" to channel["img"], "description" to p["desc"])
        user.reminders.add(reminder)
        return Reply.ok(mapOf("reminder" to reminder))
    }

    private fun reminderDelete(req: Req): Reply {
        req.need("DELETE")
        val user = s.user(req)
        val reminder = user.reminders.firstOrNull { it["id"] == req.pair("id") } ?: throw Fail(404, "No reminder")
        user.reminders.remove(reminder)
        return Reply.ok(mapOf("reminder" to reminder))
    }

    // ---- inbox ---------------------------------------------------------------------------------

    /** Marks messages (message.update) or push notifications (notification.update), one id or many. */
    private fun read(req: Req, push: Boolean): Reply {
        req.need("PUT")
        val user = s.user(req)
        val body = req.json()
        val ids = (body["id"] as? List<*>)?.map { it.toString() } ?: listOfNotNull(body["id"].str())
        val status = body["status"].str() ?: "read"
        val hits = user.messages.filter { it["id"].toString() in ids && (it["type"] == "push_notification") == push }
        if (body["id"] !is List<*> && hits.isEmpty()) throw Fail(404, "No message ${ids.firstOrNull()}")
        hits.forEach { it["message_status_log"] = mapOf("id" to it["id"], "status" to status) }
        return Reply.ok(mapOf("message" to "ok"))
    }

    /** The push's callback_url: records that the message reached the device. */
    private fun callback(req: Req): Reply {
        val user = s.user(req)
        val id = req.pair("id")
        if (user.messages.none { it["id"].toString() == id }) throw Fail(404, "No message $id")
        user.delivered.add(id)
        return Reply.ok(mapOf("message" to "ok"))
    }

    // ---- devices -------------------------------------------------------------------------------

    private fun installations(user: User) = mapOf(
        "subscriber_info" to mapOf("is_app_install_delete_enabled" to true,
            "max_allowed_devices" to user.profile["max_allowed_devices"]),
        "application_installations" to s.devicesOf(user).map {
            mapOf("id" to it.installId, "uuid" to it.uuid, "installation_date" to it.installed,
                "last_access_date" to it.lastAccess, "os" to "android", "os_version" to it.info["android_api_version"].str(),
                "applicationVersion" to it.info["app_version"].str(),
                "DeviceModel" to it.info["device_name"]?.let { name -> mapOf("name" to name) },
                "Application" to mapOf("id" to "1", "name" to (it.info["device"].str() ?: "mobile_android_v3")))
        })

    private fun deviceDelete(req: Req): Reply {
        req.need("DELETE")
        val (device, user) = s.auth(req)
        val target = s.devicesOf(user).firstOrNull { it.installId == req.pair("id") } ?: throw Fail(404, "No such device")
        if (target === device) throw Fail(412, "The device in use cannot be removed")
        s.revoke(target.uuid)
        return Reply.ok(installations(user))
    }

    /** Smart-TV activation: the password must be one the TV was given (seed activation_codes). */
    private fun activate(req: Req): Reply {
        req.need("PUT")
        s.auth(req)
        val password = req.json()["activation_password"].str() ?: req.pairs["activation_password"]
        if (password == null || !s.activationCodes.remove(password)) throw Fail(412, "Invalid activation password")
        return Reply.ok(mapOf("message" to "Device activated"))
    }

    // ---- ratings and comments ------------------------------------------------------------------

    private fun rated(user: User) = user.grades.keys.map { mapOf("id" to it) }

    /** One grade (1-5) per user and video; the video's average and count follow. */
    private fun rate(req: Req): Reply {
        req.need("POST")
        val user = s.user(req)
        val body = req.json()
        val video = s.video(body["video_id"].str())
        val grade = body["grade"].str()?.toIntOrNull()?.takeIf { it in 1..5 } ?: throw Fail(412, "Grade must be 1 to 5")
        val id = video["id"].toString()
        if (id in user.grades) throw Fail(412, "You have already rated this video")
        user.grades[id] = grade.toString()
        val n = video["number_of_ratings"].str()?.toIntOrNull() ?: 0
        val avg = video["user_rating"].str()?.toDoubleOrNull() ?: 0.0
        video.obj()["user_rating"] = "%.1f".format(java.util.Locale.ROOT, (avg * n + grade) / (n + 1))
        video.obj()["number_of_ratings"] = (n + 1).toString()
        return Reply.ok(mapOf("message" to "Thank you for rating", "grade" to grade.toString(), "rated_contents" to rated(user)))
    }

    private fun comments(req: Req): Reply {
        val user = s.user(req)
        val video = req.pair("video_id")
        return Reply.ok(s.comments.filter { it.videoId == video }.map {
            mapOf("id" to it.id, "rating" to it.rating, "comment" to it.comment, "created_at" to it.createdAt, "is_my_rating" to (it.user === user))
        })
    }

    private fun checked(body: Map<String, Any?>): Pair<String, String> {
        val rating = body["rating"].str()?.takeIf { it.toIntOrNull() in 1..5 } ?: throw Fail(412, "Rating must be 1 to 5")
        val comment = body["comment"].str() ?: ""
        if (comment.length > 500) throw Fail(412, "The comment is longer than 500 characters")
        return rating to comment
    }

    private fun commentCreate(req: Req): Reply {
        req.need("POST")
        val user = s.user(req)
        if (user.profile["is_profile_comments_rating_enabled"] != "1") throw Fail(403, "Comments are disabled for this profile")
        val video = s.video(req.pairs["video_id"] ?: req.json()["video_id"].str())["id"].toString()
        if (s.comments.any { it.videoId == video && it.user === user }) throw Fail(412, "You have already reviewed this video")
        val (rating, comment) = checked(req.json())
        s.comments.add(Comment(s.id(), video, user, rating, comment, Time.now().format(Time.plain)))
        return Reply.ok(mapOf("message" to "ok"))
    }

    private fun commentUpdate(req: Req): Reply {
        req.need("PUT")
        val user = s.user(req)
        val c = s.comments.firstOrNull { it.id == req.pair("id") && it.user === user } ?: throw Fail(404, "No such review")
        checked(req.json()).let { (rating, comment) -> c.rating = rating; c.comment = comment }
        return Reply.ok(mapOf("message" to "ok"))
    }

    private fun commentDelete(req: Req): Reply {
        req.need("DELETE")
        val user = s.user(req)
        if (!s.comments.removeIf { it.videoId == req.pair("video_id") && it.user === user }) throw Fail(404, "No such review")
        return Reply.ok(mapOf("message" to "ok"))
    }

    private companion object {
        val RATINGS = setOf("0", "7+", "12+", "16+", "18+")
    }
}
