package co.quarevio.spectartv.standin

import com.squareup.moshi.Moshi
import java.security.MessageDigest
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Moshi on plain maps and lists; seed files and answers are both handled this way. */
object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    /** Parses JSON; whole numbers become Long so they are written back without ".0". */
    fun parse(text: String): Any? = whole(adapter.fromJson(text))

    /** Writes JSON without "_" (seed-only) keys and without empty objects (the app rewrites :{}). */
    fun write(value: Any?): String = adapter.toJson(clean(value))

    private fun whole(v: Any?): Any? = when (v) {
        is Double -> if (v == Math.floor(v) && !v.isInfinite()) v.toLong() else v
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> v.forEach { (k, x) -> m[k as String] = whole(x) } }
        is List<*> -> v.mapTo(ArrayList()) { whole(it) }
        else -> v
    }

    private fun clean(v: Any?): Any? = when (v) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m ->
            v.forEach { (k, x) ->
                val c = clean(x)
                if (!(k as String).startsWith("_") && c != null && !(c is Map<*, *> && c.isEmpty())) m[k] = c
            }
        }
        is List<*> -> v.map { clean(it) }
        else -> v
    }

    /** Deep copy of parsed seed data into mutable maps and lists. */
    @Suppress("UNCHECKED_CAST")
    fun <T> copy(v: T): T = whole(v) as T
}

@Suppress("UNCHECKED_CAST")
fun Any?.obj(): MutableMap<String, Any?> = this as MutableMap<String, Any?>

@Suppress("UNCHECKED_CAST")
fun Any?.objs(): MutableList<MutableMap<String, Any?>> = (this as? MutableList<MutableMap<String, Any?>>) ?: ArrayList()

fun Any?.str(): String? = when (this) {
    null -> null
    is List<*> -> firstOrNull()?.toString()
    else -> toString()
}

/** Lowercase hex SHA-256 of the UTF-8 input, as the app's TokenHelper.generateAccessToken. */
fun sha256hex(input: String): String =
    MessageDigest.getInstance("SHA-256").digest(input.toByteArray()).joinToString("") { "%02x".format(it) }

object Time {
    val zone: ZoneId = ZoneId.systemDefault()
    val day: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
    val plain: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    val epg: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")
    fun now(): ZonedDateTime = ZonedDateTime.now(zone)
}
