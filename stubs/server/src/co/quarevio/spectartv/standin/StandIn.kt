/*
 * Stand-in for the streaming service's backend API that the app calls (client_api.php and the
 * URLs its config hands out). It is not the real service: that server is not available here, so
 * this small HTTP server on 127.0.0.1 answers the same paths from seed files (stubs/server/data)
 * and keeps per-user state in memory. Built only from what the app's code calls.
 *
 * In-process: val server = StandIn.start(port = 0); server.baseUrl; server.stop()
 * Alone:      mvn -B -q test-compile exec:java -Dexec.classpathScope=test
 *                 -Dexec.mainClass=co.quarevio.spectartv.standin.StandIn [-Dstandin.port=8089]
 */
package co.quarevio.spectartv.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class StandIn private constructor(private val server: HttpServer, dataDir: File) {

    /** Base URL the server is bound to, e.g. http://127.0.0.1:8089/ */
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    val store = Store(baseUrl, dataDir)
    private val routes = HashMap<String, (Req) -> Reply>()

    init {
        ConfigApi(store).register(routes)
        val catalog = CatalogApi(store).also { it.register(routes) }
        AccountApi(store, catalog).register(routes)
        PurchaseApi(store).register(routes)
        server.createContext("/") { handle(it) }
        server.executor = Executors.newFixedThreadPool(8) { r -> Thread(r, "stand-in").apply { isDaemon = true } }
        server.start()
    }

    /** Log lines received on the ingest path, oldest first. */
    val logs: List<String> get() = synchronized(store) { store.logs.toList() }

    /** Revokes a device: its next identify PUT gets 406 and its session calls get 401. */
    fun revokeDevice(uuid: String) = synchronized(store) { store.revoke(uuid) }

    fun stop() {
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val req = Req(ex)
            val route = routes["${req.module}/${req.action}"] ?: routes[req.prefix] ?: throw Fail(404, "No such path")
            synchronized(store) { route(req) }
        } catch (f: Fail) {
            f.reply()
        } catch (e: Exception) {
            Reply.json(500, error(e.toString(), 500))
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        val bytes = reply.body
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    companion object {
        fun start(port: Int = 0, dataDir: File = defaultDataDir()): StandIn {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            return StandIn(server, dataDir)
        }

        /** Seed folder: system property standin.data, else stubs/server/data under the project dir. */
        fun defaultDataDir(): File = System.getProperty("standin.data")?.let { File(it) }
            ?: File(System.getProperty("basedir") ?: ".", "stubs/server/data")

        @JvmStatic
        fun main(args: Array<String>) {
            val port = (System.getProperty("standin.port") ?: args.firstOrNull() ?: "8089").toInt()
            val server = start(port)
            println("Stand-in backend listening on ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}

/** One request: `client_api.php/<module>/<action>/<k>/<v>/...` pairs plus query and body. */
class Req(val ex: HttpExchange) {
    val method: String = ex.requestMethod
    val segments: List<String>
    val module: String
    val action: String
    val pairs = HashMap<String, String>()
    val query = HashMap<String, String>()
    val body: String = ex.requestBody.readBytes().toString(Charsets.UTF_8)

    init {
        // "/format/json" may be repeated, or glued to the next pair (".../format/jsonvod_id/1")
        val raw = ex.requestURI.rawPath.replace(Regex("/format/json(?=[^/])"), "/").replace("/format/json", "")
        segments = raw.split('/').filter { it.isNotEmpty() }.map { decode(it) }
        val api = segments.firstOrNull() == "client_api.php"
        val rest = if (api) segments.drop(1) else segments
        module = if (api) rest.getOrElse(0) { "" } else ""
        action = if (api) rest.getOrElse(1) { "" } else ""
        if (api) rest.drop(2).chunked(2).forEach { if (it.size == 2) pairs.putIfAbsent(it[0], it[1]) }
        ex.requestURI.rawQuery?.split('&')?.forEach {
            val kv = it.split('=', limit = 2)
            query[decode(kv[0])] = decode(kv.getOrElse(1) { "" })
        }
    }

    /** Module of an API path (routes taking every action), else the first segment (img, stream, ...). */
    val prefix: String get() = if (module.isEmpty()) segments.firstOrNull() ?: "" else module

    fun need(verb: String) {
        if (method != verb) throw Fail(405, "Use $verb")
    }

    fun pair(name: String): String = pairs[name] ?: throw Fail(400, "Missing $name")

    @Suppress("UNCHECKED_CAST")
    fun json(): Map<String, Any?> = try {
        Json.parse(body) as? Map<String, Any?> ?: emptyMap()
    } catch (e: Exception) {
        emptyMap()
    }

    private fun decode(s: String) = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
}

class Reply(val status: Int, val body: ByteArray, val type: String) {
    companion object {
        fun json(status: Int, value: Any?) = Reply(status, Json.write(value).toByteArray(), "application/json; charset=utf-8")
        fun ok(value: Any?) = json(200, value)
        fun text(status: Int, text: String, type: String = "text/plain; charset=utf-8") = Reply(status, text.toByteArray(), type)
    }
}

/** An error answer: {"error":{"message","status"}}, the BaseResponse shape the app reads. */
class Fail(val status: Int, message: String, private val code: Int = status) : Exception(message) {
    fun reply() = Reply.json(status, error(message ?: "", code))
}

fun error(message: String, status: Int) = mapOf("error" to mapOf("message" to message, "status" to status))
