// Stand-in for the festival's content backend (no host of it is in the tree). A small working
// server on a loopback port that serves what it holds in a folder (default stubs/content/data):
//   GET /events/{slug}                                -> events/{slug}.json         (the event list)
//   GET /content/{slug}/{year}/{locale}/{apiVersion}  -> content/{slug}/{year}/{locale}/{apiVersion}.json
//   GET /frames/{name}                                -> frames/{name}              (photobooth frames)
// In JSON files, {base} stands for this server's own base URL. Anything else is a 404.
// Tests start it on a free port; by hand (after mvn test-compile):
//   mvn -q -o exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.content.ContentServerKt -Dexec.args="8080 stubs/content/data"
package stubs.content

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

class ContentServer(private val folder: File, port: Int = 0) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Requests answered so far. */
    val requests = AtomicInteger()

    /** When not 0, every request is answered with this status (a failing backend). */
    @Volatile
    var failStatus = 0

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    init {
        server.createContext("/") { handle(it) }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        requests.incrementAndGet()
        val path = exchange.requestURI.path
        if (failStatus != 0) return send(exchange, failStatus, "text/plain", "Backend failure".toByteArray())
        val file = EVENTS.matchEntire(path)?.let { File(folder, "events/${it.groupValues[1]}.json") }
            ?: CONTENT.matchEntire(path)?.let { m ->
                val (slug, year, locale, apiVersion) = m.destructured
                File(folder, "content/$slug/$year/$locale/$apiVersion.json")
            }
            ?: FRAMES.matchEntire(path)?.let { File(folder, "frames/${it.groupValues[1]}") }
        if (file == null || exchange.requestMethod != "GET" || !file.isFile) {
            return send(exchange, 404, "text/plain", "Not found: $path".toByteArray())
        }
        if (file.extension == "json") {
            send(exchange, 200, "application/json", file.readText().replace("{base}", baseUrl).toByteArray())
        } else {
            send(exchange, 200, "image/png", file.readBytes())
        }
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    override fun close() = server.stop(0)

    companion object {
        private val EVENTS = Regex("/events/([\\w-]+)")
        private val CONTENT = Regex("/content/([\\w-]+)/(\\d+)/([\\w-]+)/([\\w.-]+)")
        private val FRAMES = Regex("/frames/([\\w.-]+)")
    }
}

fun main(args: Array<String>) {
    val folder = File(args.getOrElse(1) { "stubs/content/data" })
    val server = ContentServer(folder, args.getOrElse(0) { "8080" }.toInt())
    println("Content stand-in serving ${folder.absolutePath} at ${server.baseUrl}")
}
