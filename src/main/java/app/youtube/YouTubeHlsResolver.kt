/*
 * Turns a video URL or a bare id into the HLS manifest URI of that video. The constructor fixes
 * the video id; invoke fetches the watch page, pulls every embedded player response JSON out of
 * the HTML with a regex, decodes the first one and reads its HLS manifest URL. Each failure is
 * reported as one of the shared library-typed exceptions.
 */
package app.youtube

import android.net.Uri

import com.nortavan.core.foundation.requests.FAURLRequestException
import com.nortavan.core.youtube.FAYouTube
import com.nortavan.core.youtube.FAYouTube.Exception
import com.nortavan.core.youtube.internal.DataDecodable

import app.http.RequestExecutor
import requests.UrlRequest

import app.settings.JsonSerializers

import java.net.URI

class YouTubeHlsResolver(input: String) {

    val videoId: String

    /**
     * For input starting with "http", the id is the "v" query parameter, or else the last path
     * segment, so youtu.be/abc gives "abc". Any other input is used as the id
     * itself.
     */
    init {
        if (input.startsWith("http")) {
            val uri = Uri.parse(input) ?: throw InvalidVideoUriException.instance
            videoId = uri.getQueryParameter("v") ?: uri.lastPathSegment ?: throw UnableToExtractIdException.instance
        } else {
            videoId = input
        }
    }

    companion object {

        /**
         * The lazy capture ends at the first closing brace that is followed by optional whitespace
         * and a semicolon, so for ytInitialPlayerResponse = {"a":{"b":1}}; group 1 is the whole
         * outer object. DOT_MATCHES_ALL lets a match span lines.
         */
        @JvmField
        val playerResponsePattern = "ytInitialPlayerResponse\\s*=\\s*(\\{.+?\\})\\s*;".toRegex(
            RegexOption.DOT_MATCHES_ALL
        )

        /**
         * Matches are decoded in page order, and a page with no match gives an empty list. Library
         * exceptions from decoding become ExtractException, which invoke rethrows unchanged; other
         * exceptions propagate as they are.
         */
        fun parsePlayerResponses(html: String): ArrayList<DataDecodable> = try {
            playerResponsePattern.findAll(html).mapNotNull { matchResult ->
                matchResult.groupValues.getOrNull(1)
            }.mapTo(ArrayList()) { json ->
                JsonSerializers.decode(DataDecodable.serializer(), json)
            }
        } catch (
                exception: Exception,
        ) {
            throw ExtractException(exception)
        }
    }

    suspend operator fun invoke(): Uri {

        // This runs outside the try, so an IllegalArgumentException from URI.create, for example
        // for a raw id containing a space, is not mapped to any resolver exception.
        val url = URI.create(
            String.format("%swatch?v=%s&bpctr=9999999999&has_verified=1", FAYouTube.baseUrl, videoId)
        ) ?: throw InvalidVideoUriException.instance

        // FAURLRequestException becomes InvalidResponseException. The resolver's own errors
        // (HlsNotFound, UnableToRetrieveInformation) pass unchanged; any other kotlin.Exception
        // surfaces as UnableToRetrieveInformationException.
        try {
            val request = UrlRequest(url)
            val response = RequestExecutor.execute { request.perform() }.toString(Charsets.UTF_8)

            val decodable = parsePlayerResponses(response).firstOrNull()
                ?: throw UnableToRetrieveInformationException.instance

            val hlsManifestUrl = decodable.streamingData?.hlsManifestUrl ?: throw HlsNotFoundException.instance

            return Uri.parse(hlsManifestUrl)
        } catch (
            exception: FAURLRequestException,
        ) {
            // Clauses are tried top to bottom, so this one must stay ahead of the kotlin.Exception
            // clause, or request failures would become UnableToRetrieveInformationException.
            throw InvalidResponseException.instance
        } catch (exception: Exception) {
            throw exception
        } catch (exception: kotlin.Exception) {
            throw UnableToRetrieveInformationException.instance

        }

    }
}
