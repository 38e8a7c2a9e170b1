/*
 * Uploads a profile picture in two stages: a bearer-authenticated request to the membership API
 * returns an upload destination and body, then the bitmap is sent there through an S3 upload
 * request, and the cached user gets the new picture URL. uploadProfilePicture returns a suspending
 * block, so nothing runs until a caller launches it in a coroutine scope. A logged-in user with an
 * access token is required. requestProfilePicture converts low-level exceptions into the app's
 * error types and passes each failure through membership.mapError.
 */
package app.profile

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import app.api.HeaderName
import app.api.NetworkError
import app.api.ProfilePictureResource
import app.api.RequestConfigurer
import app.api.RequestConfigurer.Companion.applyRequest
import app.api.RequestException
import app.api.S3UploadResource
import app.api.SerializationError
import app.api.SocketError
import app.api.UnexpectedError
import app.api.UnresolvedAddressError
import app.api.httpClient
import com.nortavan.idt.membership.core.MembershipClient
import com.nortavan.idt.membership.core.request.APIStatusException
import com.nortavan.idt.membership.core.request.DataDecodable
import com.nortavan.idt.membership.core.serializables.ProfilePictureDeserializable
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import java.net.SocketException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import kotlin.time.Duration.Companion.seconds

internal fun uploadProfilePicture(
    membership: MembershipClient,
    bitmap: Bitmap,
): suspend CoroutineScope.() -> Unit = {
    val rect = Rect(0, 0, 512, 512)
    var scaledBitmap = bitmap
    if (scaledBitmap.height > rect.height()) {
        // Only the height is compared with 512; a 1024x768 bitmap becomes 512x512, while an
        // 800x400 one is left as is.
        scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, rect.width(), rect.height(), true)
    }
    val resource = ProfilePictureResource()
    if (!membership.isLoggedIn.value) {
        // The login check runs before the token lookup, so a logged-out user gets NotLoggedInError
        // rather than MissingTokenError.
        throw NotLoggedInError
    }
    val token = accessToken(membership)
    val picture = try {
        requestProfilePicture(membership, resource, token)
    } catch (e: TokenExpiredError) {
        // Refresh the session once and repeat the request with the new token
        membership.refreshToken()
        requestProfilePicture(membership, resource, accessToken(membership))
    } catch (e: WrappedError) {
        throw membership.mapError(e)
    }

    val uploadRequest = RequestConfigurer(S3UploadResource(picture.destination, picture.body))
    withContext(Dispatchers.IO) {
        // The bitmap upload runs on Dispatchers.IO, away from the caller's dispatcher.
        uploadBitmap(uploadRequest, scaledBitmap)
    }

    val url = picture.url
    delay(2.seconds)
    val user = membership.user.value?.copy()
    if (user != null) {
        // A copy of the current user is merged with the new URL, persisted, then emitted; with no
        // current user, nothing is stored.
        user.merge(url)
        membership.storeUser(user)
        membership.user.tryEmit(user)
    }
}

/**
 * Throws MissingTokenError when the user, its auth, or its access token is null.
 */
private fun accessToken(membership: MembershipClient): String =
    membership.user.value?.auth?.accessToken ?: throw MissingTokenError

private suspend fun requestProfilePicture(
    membership: MembershipClient,
    resource: ProfilePictureResource,
    token: String,
): ProfilePictureDeserializable {
    try {
        val request = RequestConfigurer(resource)
        request.addHeader(HeaderName.CLIENT, "syndicate")
        request.addHeader(HeaderName.AUTHORIZATION, "Bearer $token")
        // The URL is built up front so it can be logged before sending.
        val requestUrl = request.resource.endpoint.urlBuilder.build()
        Log.d(RequestConfigurer::class.java.simpleName, "Requesting: $requestUrl")
        try {
            val response = httpClient.request {
                url(requestUrl)
                request.applyRequest(this)
            }
            try {
                // The body is read here only for logging.
                Log.d(request.javaClass.simpleName, "Received: ${response.bodyAsText()}")
            } catch (e: Exception) {
                // Logging the body must not fail the request
            }
            val text = response.body<String>()
            // The response is an envelope; only its data payload is returned.
            return profileJson.decodeFromString(
                DataDecodable.serializer(ProfilePictureDeserializable.serializer()),
                text,
            ).data
        } catch (e: RequestException) {
            // App error types pass through unchanged, while platform exceptions below are
            // converted; UnknownHostException and UnresolvedAddressException both become
            // UnresolvedAddressError.
            throw e
        } catch (e: APIStatusException) {
            throw e
        } catch (e: SerializationException) {
            throw SerializationError(e)
        } catch (e: UnresolvedAddressException) {
            throw UnresolvedAddressError.INSTANCE
        } catch (e: SocketException) {
            throw SocketError.INSTANCE
        } catch (e: UnknownHostException) {
            throw UnresolvedAddressError.INSTANCE
        } catch (e: NetworkError) {
            throw e
        } catch (e: Exception) {
            throw UnexpectedError(e)
        }
    } catch (e: Exception) {
        // Every failure, including the converted ones above, goes through mapError before leaving
        // this function.
        throw membership.mapError(e)
    }
}
