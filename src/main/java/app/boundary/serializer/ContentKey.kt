package app.boundary.serializer

import app.http.RequestExecutor
import app.http.mapError
import app.http.stringRequest
import io.ktor.client.plugins.ResponseException
import network.ContentRequest

/**
 * What the content backend serves: a slug's event list (Events) or a festival's content (Content).
 */
sealed class ContentKey {
    companion object {
        /**
         * Sends the request and decodes its body. Transport failures become the app's request
         * errors in RequestExecutor, error statuses in mapError.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun <T> execute(request: ContentRequest<T>): ContentRequest.Response<T> = RequestExecutor.execute {
            try {
                ContentRequest.Response(stringRequest(request) as T)
            } catch (e: ResponseException) {
                mapError(e)
            }
        }
    }
}
