/*
 * Uploads a bitmap as a JPEG to the photo upload destination that the session provides. run
 * compresses the image, uploadMultipart posts it as a multipart form together with the session's
 * upload fields, and decodeResponse turns the reply into a NullSerializable. run also sorts
 * failures from the upload: request and API status errors pass through unchanged, address and
 * socket failures become shared error instances, and anything else is wrapped in UnexpectedError.
 */
package app.profile

import android.graphics.Bitmap
import android.util.Log
import app.api.RequestConfigurer
import app.api.RequestException
import app.api.SocketError
import app.api.UnexpectedError
import app.api.UnresolvedAddressError
import app.api.httpClient
import app.request.RequestBuilder
import com.nortavan.idt.membership.core.request.APIStatusException
import com.nortavan.idt.membership.core.serializables.NullSerializable
import com.nortavan.idt.membership.core.serializables.S3Fields
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import java.io.ByteArrayOutputStream
import java.net.SocketException
import java.nio.channels.UnresolvedAddressException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class PhotoUploadJob(
    private val session: RequestConfigurer,
    private val photo: Bitmap,
) : RequestBuilder {
    /**
     * The log tag is the runtime class name of the given scope. The destination is resolved before
     * the try, so an error at that step escapes without the mapping below.
     */
    suspend fun run(scope: CoroutineScope): NullSerializable {
        val tag = scope::class.java.simpleName
        val resource = session.uploadPhoto().destination().url()

        Log.d(tag, "Multipart upload starting for: $resource")

        try {
            // The photo is written as a quality-90 JPEG into an in-memory buffer, so the whole
            // compressed photo is held as one byte array.
            val photoBinary = ByteArrayOutputStream().also {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }

            val response = uploadMultipart(resource, photoBinary.toByteArray())

            return decodeResponse(response)
        } catch (e: RequestException) {
            throw e
        } catch (e: APIStatusException) {
            throw e
        } catch (e: UnresolvedAddressException) {
            throw UnresolvedAddressError.INSTANCE
        } catch (e: SocketException) {
            throw SocketError.INSTANCE
        } catch (e: Exception) {
            throw UnexpectedError(e)
        }
    }

    private suspend fun uploadMultipart(resource: Url, bytes: ByteArray): HttpResponse {
        // Random alphanumeric name for the uploaded file
        val fileName = (1..12).map {
            (('A'..'Z') + ('a'..'z') + ('0'..'9')).random()
        }.joinToString("")

        // The S3 fields are sent as plain form fields next to the photo
        val fields: Map<String, String> = if (session.uploadPhoto().fields() != null) {
            // Serializing the fields and decoding them as a string map flattens them into form
            // pairs; if any JSON value is not a string, decoding throws, and run wraps that as
            // UnexpectedError.
            val encoded = apiJson.encodeToString(session.uploadPhoto().fields() as S3Fields)
            apiJson.decodeFromString<Map<String, String>>(encoded)
        } else {
            emptyMap()
        }

        // Every field is appended before the file part, so the file is always the last part of the
        // form.
        val parts = formData {
            fields.forEach { (key, value) -> append(key, value) }
            append("file", bytes, Headers.build {
                append(HttpHeaders.ContentType, "image/jpeg")
                append(HttpHeaders.ContentDisposition, "filename=\"$fileName.jpg\"")
            })
        }

        return httpClient.post(resource.toString()) {
            // Each request gets a fresh random UUID as its multipart boundary.
            val boundary = UUID.randomUUID().toString()
            setBody(MultiPartFormDataContent(parts, boundary))
            // Logged as "Sent <bytes> from <total>" under this class's name; an unknown total is -1.
            onUpload { bytesSent, totalBytes ->
                SentLogFunction(this@PhotoUploadJob, null).invoke(bytesSent, totalBytes ?: -1L, null)
            }
        }
    }

    /**
     * Only 204 No Content returns NullSerializable(null) directly; every other status is passed to
     * body() for decoding.
     */
    private suspend fun decodeResponse(response: HttpResponse): NullSerializable {
        // An empty response carries no body to decode
        if (response.status == HttpStatusCode.NoContent) {
            return NullSerializable(null)
        }
        return response.body()
    }
}
