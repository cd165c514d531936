package co.quarevio.spectartv.standin

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Device identify, config, login/logout, and the static assets the config points at. */
class ConfigApi(private val s: Store) {

    fun register(r: MutableMap<String, (Req) -> Reply>) {
        r["config/identify"] = ::identify
        r["user/login"] = ::login
        r["user/logout"] = ::logout
        r["strings"] = { Reply.text(200, s.strings, "application/xml; charset=utf-8") }
        r["welcome_slider"] = { Reply.ok(s.sliders[it.segments.last().removeSuffix(".json")] ?: throw Fail(404, "No slider")) }
        r["log"] = ::ingest
        r["img"] = ::image
        r["image"] = ::image
        r["obw-android"] = ::webPage
        r["onboarding"] = ::webPage
    }

    /** POST: a new device uuid. PUT: the device's config; 406 for an unknown or revoked uuid. */
    private fun identify(req: Req): Reply {
        val body = req.json()
        if (req.method == "POST") return Reply.ok(mapOf("uuid" to s.newDevice(body).uuid))
        if (req.method != "PUT") throw Fail(405, "Use POST or PUT")
        val device = s.devices[body["uuid"].str()]?.takeIf { !it.revoked } ?: throw Fail(406, "Unknown device")
        device.info.putAll(body)
        device.lastAccess = Time.now().format(Time.plain)
        val sid = device.sessionId ?: s.hex(12).also { device.sessionId = it }
        s.sessions[sid] = device
        return Reply.ok(config(device.uuid, sid))
    }

    private fun login(req: Req): Reply {
        req.need("POST")
        val device = s.sessions[req.pairs["session_id"]]?.takeIf { !it.revoked } ?: throw Fail(406, "Session expired", 8)
        val body = req.json()
        val user = s.users.firstOrNull { it.username == body["username"] && it.password == body["password"] && !it.deleted }
            ?: throw Fail(406, "Wrong username or password", 1)
        val others = s.devicesOf(user).filter { it !== device }
        if (others.size >= (user.profile["max_allowed_devices"].str()?.toIntOrNull() ?: Int.MAX_VALUE))
            throw Fail(406, "Maximum number of devices reached", 2)
        device.user = user
        device.sessionToken = s.hex()
        return Reply.ok(s.profile(user, device))
    }

    /** Any access_token is accepted here (the app sends the literal placeholder). */
    private fun logout(req: Req): Reply {
        val device = s.sessions[req.pairs["session_id"]] ?: throw Fail(401, "Unknown session")
        device.user = null
        device.sessionToken = null
        return Reply.ok(mapOf("message" to "Logged out"))
    }

    private fun config(uuid: String, sid: String): Map<String, Any?> {
        val c = s.api
        val auth = "/session_id/{session_id}/access_token/{access_token}"
        fun res(path: String, refresh: String? = null): Map<String, Any?> =
            linkedMapOf<String, Any?>("uri" to c + path).apply { refresh?.let { put("@attributes", mapOf("refresh_interval" to it)) } }
        fun acts(module: String, vararg actions: String) = actions.associateWith { res("$module/$it$auth") }
        fun authed(module: String, vararg actions: String) = module to mapOf("resources" to acts(module, *actions))
        fun lang(list: String, vararg l: Pair<String, String>) = mapOf(list to l.map { mapOf("code" to it.first, "name" to it.second) })
        val img = s.base + "img/"
        return linkedMapOf(
            "uuid" to uuid,
            "session_id" to sid,
            "application_id" to 1,
            "login_required" to 1,
            "modules" to linkedMapOf(
                "image" to mapOf("resources" to mapOf("transform" to res("image/transform"))),
                authed("channel", "list"),
                "vod_catalog" to mapOf("resources" to mapOf(
                    "search" to res("vod_catalog/search/language/{language}"),
                    "structure" to res("vod_catalog/structure/application_id/{application_id}/partner_id/{partner_id}/language/{language}"))),
                "menu" to mapOf("resources" to mapOf("list" to res("menu/list/language/{language}"))),
                authed("vod_rating", "create", "list"),
                authed("reminder", "create", "delete", "list"),
                authed("user", "profile", "update", "delete", "reset_purchase_pin"),
                "purchase" to mapOf("resources" to acts("purchase", "list_owned_packages", "content_buy_options", "create", "cancel_package", "card_details") + mapOf(
                    "list" to res("purchase/list$auth", refresh = "5"),
                    "payment_data" to res("purchase/payment_data$auth/offer_code/{offer_code}/recurring_payment/{recurring_payment}"))),
                "package" to mapOf("resources" to mapOf("list" to res("package/list$auth/language/{language}"))),
                authed("application_installation", "list", "delete", "activate"),
                authed("user_content", "create", "list", "delete", "last_watched"),
                authed("video", "get_streaming_url"),
                authed("epg", "current"),
                authed("favorite_channel", "create", "delete", "list"),
                authed("message", "update", "list"),
                authed("notification", "update"),
                authed("advertisement", "vmap"),
                "user_rating" to mapOf("resources" to mapOf(
                    "list" to res("user_rating/list/video_id/{video_id}$auth"),
                    "create" to res("user_rating/create/video_id/{video_id}$auth"),
                    "update" to res("user_rating/update/id/{id}$auth"),
                    "delete" to res("user_rating/delete/video_id/{video_id}$auth")))),
            "variables" to mapOf("vsc" to mapOf("uri" to c + "vod_catalog/search/language/{language}")),
            "epg_daily_dump_segmented_manifest_url_localized" to c + "epg/daily_dump/language/{language}",
            "parental_control_values" to mapOf("value" to listOf("0", "7+", "12+", "16+", "18+")),
            "parental_control_mapping" to mapOf("0" to "0", "7+" to "7", "12+" to "12", "16+" to "16", "18+" to "18"),
            "default_language" to "en",
            "languages" to lang("language", "en" to "English", "sr" to "Srpski"),
            "audio_languages" to lang("audio_language", "en" to "English", "sr" to "Serbian"),
            "caption_languages" to lang("caption_language", "en" to "English", "sr" to "Serbian"),
            "language_source" to s.base + "strings/en-US.xlf",
            "application_branding" to mapOf(
                "app_menu_background" to "101820", "app_foreground_color" to "FFFFFF",
                "app_branding_logo" to img + "logo.png", "app_branding_logo_small" to img + "logo_small.png",
                "app_inactive_color" to "8A8F98", "app_splash_loadbar_color" to "E50914",
                "app_catchup_timeline" to "E50914", "app_non_catchup_timeline" to "5A5F68",
                "app_remaining_timeline_time" to "3A3F48", "app_selected_color" to "E50914",
                "app_selected_start" to "E50914", "app_selected_end" to "B20710",
                "app_chromecast_enabled" to "0", "app_no_thumbnail" to img + "no_thumbnail.png", "app_screen_color" to "000000"),
            "chromecast_enabled" to s.chromecastEnabled,
            "fetch_vod_streaming_url" to "1",
            "refresh_interval_unit" to "minutes",
            "sync_watched_list_interval" to "1",
            "restrictions_reset_timer_value" to "30",
            "restrictions_simple_mode" to "0",
            "log_url" to s.base + "log/ingest",
            "log_level" to "2",
            "watching_activity_log_enable" to s.watchingActivityLogEnable,
            "watching_activity_log_interval" to "60",
            "project_name" to "standin",
            "vod_concurrency_helper" to "1",
            "application_start_from_smallest_bitrate" to "0",
            "payment" to listOf("diners", "maestro", "opay", "visa", "mastercard", "amex").associate { "${it}_logo" to "${img}card_$it.png" },
            "epg_current_refresh_interval" to "1",
            "epg_share_url" to s.base + "share/linear/{id}?program_id={program_id}",
            "live_share_url" to s.base + "share/linear/{id}",
            "vod_share_url" to s.base + "share/video/{id}/{slug}",
            "category_share_url" to s.base + "share/category/{id}",
            "listing_share_url" to s.base + "share/listing/{id}",
            "vertical_welcome_slider" to s.base + "welcome_slider/vertical.json",
            "horizontal_welcome_slider" to s.base + "welcome_slider/horizontal.json",
            "play_intro_video" to "0",
            "comment_ratings_enabled" to "1",
            "user_comment_max_character_limit" to "500")
    }

    private fun ingest(req: Req): Reply {
        req.need("POST")
        s.logs.add(req.body)
        return Reply.ok(mapOf("message" to "ok"))
    }

    private val palette = intArrayOf(0x1F3A5F, 0x3C6E71, 0x8C2F39, 0x6A4C93, 0x2A9D8F, 0xE76F51, 0x264653, 0x457B9D)
    private val pngs = HashMap<Int, ByteArray>()

    /** Any image path (logos, thumbnails, image transform) gets a small generated PNG. */
    private fun image(req: Req): Reply {
        val color = palette[Math.floorMod(req.segments.joinToString("/").hashCode(), palette.size)]
        val bytes = pngs.getOrPut(color) {
            val img = BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 64) for (y in 0 until 36) img.setRGB(x, y, color)
            ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }
        return Reply(200, bytes, "image/png")
    }

    /** Login page (…/login) and the other portal pages the app opens in its web view. */
    private fun webPage(req: Req): Reply {
        if (req.segments.last() != "login") {
            val names = s.packages.joinToString("") { "<li>${it["name"]}: ${it["description"]}</li>" }
            return Reply.text(200, page("Packages", "<ul>$names</ul><button onclick='done()'>Close</button>",
                "function done(){androidJsInterface.close(JSON.stringify({type:'close'}));}"), HTML)
        }
        val form = "<form id='f'><input id='u' type='email' placeholder='E-mail'>" +
            "<input id='p' type='password' placeholder='Password'><button>Sign in</button></form><p id='msg'></p>"
        val script = """
            var config = null;
            function msg(t) { document.getElementById('msg').textContent = t; }
            window.DeviceInterfaceService = {
              setConfigIdentify: function (c, uuid) { config = c; },
              setUserData: function (c, uuid, data) { config = c; },
              setGoogleAuthToken: function (t) {}, setFacebookAuthToken: function (t) {},
              enablePackageButtons: function () {}
            };
            if (window.androidJsInterface) androidJsInterface.getConfig();
            document.getElementById('f').onsubmit = function (e) {
              e.preventDefault();
              if (!config) { msg('Waiting for the app configuration'); return; }
              var u = document.getElementById('u').value, p = document.getElementById('p').value;
              fetch('/client_api.php/user/login/session_id/' + encodeURIComponent(config.session_id) + '/format/json', {
                method: 'POST', headers: {'Content-Type': 'application/json'},
                body: JSON.stringify({username: u, password: p})
              }).then(function (r) { return r.json().then(function (b) { return [r.status, b]; }); })
                .then(function (x) {
                  if (x[0] != 200) { msg(x[1].error ? x[1].error.message : 'Login failed'); return; }
                  androidJsInterface.close(JSON.stringify({type: 'Login', username: u, password: p,
                    loginResponse: x[1], rememberPassword: true}));
                });
            };"""
        return Reply.text(200, page("Sign in", form, script), HTML)
    }

    private fun page(title: String, body: String, script: String) =
        "<!doctype html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>" +
            "<title>$title</title></head><body><h1>$title</h1>$body<script>$script</script></body></html>"

    private companion object {
        const val HTML = "text/html; charset=utf-8"
    }
}
