package co.quarevio.spectartv.standin

import java.io.File
import java.security.SecureRandom
import java.util.UUID

/** Seed data (read once from the data folder) and the in-memory state; guarded by its own lock. */
class Store(val base: String, private val dir: File) {
    /** API root the config hands out: <base>client_api.php/ */
    val api = base + "client_api.php/"
    private val random = SecureRandom()

    private fun seed(name: String): Any? =
        Json.parse(File(dir, name).readText().replace("@BASE@/", base))

    val catalog = seed("catalog.json").obj()
    val categories = catalog["categories"].objs()
    val listings = catalog["listings"].objs().associateBy { it["id"].toString() }
    val videos = catalog["videos"].objs().associateBy { it["id"].toString() }
    val channels = seed("channels.json").objs()
    val menu = seed("menu.json").objs()
    val commerce = seed("commerce.json").obj()
    val packages = commerce["packages"].objs()
    private val notificationSeed = seed("notifications.json").objs()
    val sliders = seed("welcome_slider.json").obj()
    val strings: String = File(dir, "strings.xlf").readText()
    val activationCodes = (commerce["activation_codes"] as List<*>).map { it.toString() }.toMutableSet()
    val users = seed("users.json").objs().map { User(it, notificationSeed) }

    val devices = LinkedHashMap<String, Device>()
    val sessions = HashMap<String, Device>()
    val streams = HashMap<String, Stream>()
    val comments = ArrayList<Comment>()
    val logs = ArrayList<String>()
    private var nextId = 1000
    /** The config's chromecast_enabled: "1" offers casting in the players. */
    var chromecastEnabled = "0"
    /** The config's watching_activity_log_enable: "1" has the players log watching to log/ingest. */
    var watchingActivityLogEnable = "0"

    fun id() = (nextId++).toString()
    fun hex(bytes: Int = 16) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun newDevice(info: Map<String, Any?>): Device =
        Device(UUID.randomUUID().toString(), id(), Time.now().format(Time.plain)).also {
            it.info.putAll(info)
            devices[it.uuid] = it
        }

    fun revoke(uuid: String) {
        devices[uuid]?.let { it.revoked = true; sessions.remove(it.sessionId) }
    }

    /** Device and user of an authenticated call; 401 for an unknown session or a wrong token. */
    fun auth(req: Req): Pair<Device, User> {
        val device = sessions[req.pairs["session_id"]]?.takeIf { !it.revoked } ?: throw Fail(401, "Unknown session")
        val user = device.user ?: throw Fail(401, "Not logged in")
        if (req.pairs["access_token"] != device.accessToken()) throw Fail(401, "Invalid access token")
        return device to user
    }

    fun user(req: Req) = auth(req).second

    fun channel(id: String?) = channels.firstOrNull { it["id"] == id }

    fun video(id: String?) = videos[id] ?: throw Fail(404, "No video $id")

    fun userByProfile(id: String?) = users.firstOrNull { it.profile["id"].toString() == id && !it.deleted }

    fun packageById(id: Any?) = packages.firstOrNull { it["id"].toString() == id.toString() }

    fun devicesOf(user: User) = devices.values.filter { it.user === user && !it.revoked }

    /** UserProfile of a logged-in device: the seed profile plus session, devices and packages. */
    fun profile(user: User, device: Device): Map<String, Any?> = LinkedHashMap(user.profile).apply {
        put("session_token", device.sessionToken)
        put("secure_streaming_token", user.streamingToken)
        put("device_uuid", device.uuid)
        put("active_devices", devicesOf(user).size.toString())
        put("packages", mapOf("package" to user.owned.mapNotNull { packageById(it) }))
    }

    /** Hour the server started; PPV windows in the seed are hours relative to it. */
    private val started = Time.now().withMinute(0).withSecond(0).withNano(0)

    fun ppvWindow(video: Map<String, Any?>) = (video["_ppv_window_hours"] as? List<*>)?.let {
        started.plusHours(it[0] as Long) to started.plusHours(it[1] as Long)
    }

    /** A video is free, in an owned package, or bought (and not expired). */
    fun entitled(user: User, video: Map<String, Any?>): Boolean {
        val pkg = video["_package"]
        val offer = video["_offer"]
        if (pkg == null && offer == null) return true
        if (pkg != null && user.owned.any { it.toString() == pkg.toString() }) return true
        val now = Time.now().format(Time.plain)
        return user.purchases.any { it["id"] == video["id"] && it["end_date"].toString() > now }
    }
}

class Device(val uuid: String, val installId: String, val installed: String) {
    val info = LinkedHashMap<String, Any?>()
    var sessionId: String? = null
    var revoked = false
    var user: User? = null
    var sessionToken: String? = null
    var lastAccess: String = installed

    fun accessToken() = sessionToken?.let { sha256hex(uuid + it) }
}

class User(seed: Map<String, Any?>, notifications: List<Map<String, Any?>>) {
    val username = seed["username"].toString()
    val password = seed["password"].toString()
    val profile = Json.copy(seed["profile"]).obj()
    val initialPin = profile["pin_code"].toString()
    val streamingToken = UUID.randomUUID().toString().replace("-", "")
    val owned = (seed["owned_packages"] as List<*>).map { it.toString() }.toMutableList()
    val purchases = Json.copy(seed["purchases"] ?: ArrayList<Any>()).objs()
    val card: Map<String, Any?>? = seed["card"]?.obj()
    val maxStreams = (seed["max_streams"] as? Long ?: 2L).toInt()
    val content = ArrayList<MutableMap<String, Any?>>()
    val favourites = ArrayList<String>()
    val reminders = ArrayList<MutableMap<String, Any?>>()
    val grades = LinkedHashMap<String, String>()
    val orders = HashMap<String, Map<String, Any?>>()
    val messages = notifications.map { n ->
        Json.copy(n).obj().also { m ->
            val at = Time.now().minusMinutes((m["_minutes_ago"] as? Long) ?: 0L)
            m["created_at"] = at.format(Time.plain)
            m["created_at_tz"] = at.format(Time.epg)
            if (m["_read"] != true) m["message_status_log"] = mapOf("id" to m["id"], "status" to "sent")
        }
    }
    /** Ids of messages whose push callback came in. */
    val delivered = ArrayList<String>()
    var deleted = false
}

class Comment(val id: String, val videoId: String, val user: User, var rating: String, var comment: String, val createdAt: String)

/** A streaming URL handed out to a device; it counts as active once its player loads or pings it. */
class Stream(val id: String, val device: Device, val user: User, val videoId: String, var lastPing: Long) {
    var playing = false
    var over = false
}
