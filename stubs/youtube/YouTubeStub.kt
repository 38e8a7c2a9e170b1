// Stand-in for the video host's pages (YouTube), which tests can't reach. A small server on a
// loopback port that holds a few video ids and serves, for each:
//   GET /watch?v={id}            -> a watch page whose ytInitialPlayerResponse names the video's
//                                   HLS manifest (streamingData.hlsManifestUrl)
//   GET /hls/{id}/index.m3u8     -> that manifest (a one-variant master playlist)
//   GET /vi/{id}/{size}.jpg      -> its thumbnail (a plain solid JPEG)
// For an id it does not hold, the watch page is the host's "video unavailable" answer: a player
// response with playabilityStatus ERROR and no streamingData; the other paths are 404.
// Tests start it on a free port and point the settings youtube.baseUrl and youtube.thumbnailBaseUrl
// (com.nortavan.core.youtube.FAYouTube) at it. By hand (after mvn test-compile):
//   mvn -q -o exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.youtube.YouTubeStubKt -Dexec.args="8095"
package stubs.youtube

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO

class YouTubeStub(
    /** The videos it holds: id to title. */
    private val videos: Map<String, String> = mapOf("abc123" to "Aftermovie"),
    port: Int = 0,
) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** The manifest URL that the watch page of [id] names. */
    fun hlsManifestUrl(id: String) = "${baseUrl}hls/$id/index.m3u8"

    /** The colour of every thumbnail (opaque RGB). */
    val thumbnailColor = 0x3366CC

    private val thumbnail: ByteArray by lazy {
        val image = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, thumbnailColor)
        ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    init {
        server.createContext("/") { handle(it) }
        server.start()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").mapNotNull {
            it.split("=", limit = 2).takeIf { kv -> kv.size == 2 }?.let { (k, v) -> k to URLDecoder.decode(v, "UTF-8") }
        }.toMap()
        when {
            path == "/watch" && query["v"] != null -> send(exchange, 200, "text/html; charset=utf-8", watchPage(query.getValue("v")).toByteArray())
            HLS.matches(path) && HLS.matchEntire(path)!!.groupValues[1] in videos ->
                send(exchange, 200, "application/x-mpegURL", MANIFEST.toByteArray())
            THUMB.matches(path) && THUMB.matchEntire(path)!!.groupValues[1] in videos ->
                send(exchange, 200, "image/jpeg", thumbnail)
            else -> send(exchange, 404, "text/plain", "Not found: $path".toByteArray())
        }
    }

    private fun watchPage(id: String): String {
        val title = videos[id]
        val response = if (title == null) {
            """{"playabilityStatus":{"status":"ERROR","playableInEmbed":false}}"""
        } else {
            """{"playabilityStatus":{"status":"OK","playableInEmbed":true},""" +
                """"streamingData":{"expiresInSeconds":"21540","formats":[],"adaptiveFormats":[],"hlsManifestUrl":"${hlsManifestUrl(id)}"},""" +
                """"videoDetails":{"videoId":"$id","title":"$title","lengthSeconds":"60","channelId":"festival","shortDescription":"",""" +
                """"thumbnail":{"thumbnails":[{"url":"${baseUrl}vi/$id/hqdefault.jpg","width":480,"height":360}]},"author":"Festival"}}"""
        }
        return "<!DOCTYPE html><html><head><title>${title ?: "Video unavailable"}</title></head><body>" +
            "<script>var ytInitialPlayerResponse = $response;var meta = {};</script></body></html>"
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    override fun close() = server.stop(0)

    companion object {
        private val HLS = Regex("/hls/([\\w-]+)/index\\.m3u8")
        private val THUMB = Regex("/vi/([\\w-]+)/(\\w+)\\.jpg")
        private const val MANIFEST = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1280000,RESOLUTION=1280x720\nvideo/720.m3u8\n"
    }
}

fun main(args: Array<String>) {
    val server = YouTubeStub(port = args.getOrElse(0) { "8095" }.toInt())
    println("Video page stand-in at ${server.baseUrl}")
}
