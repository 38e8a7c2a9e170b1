/*
 * Fetches a JSON Web Key set over HTTP and publishes its keys in the keys field. loadKeys builds
 * the request from an EndpointConfig, runs it through the shared ApiClient and decodes the body as
 * a JWKKeySet. It then turns each entry into a Jwk by re-encoding it and decoding it with a
 * polymorphic algorithm serializer. Network and parsing failures are rethrown as app.api error
 * types. keys is assigned only after every entry converts, so a failed load leaves the previous
 * value in place.
 */
package com.nortavan.idt.membership.core.verifier

import android.util.Log
import app.api.ApiClient
import app.api.UnknownHostError
import app.api.KeySetRequest
import app.api.UnresolvedAddressError
import app.api.RequestException
import io.ktor.client.plugins.ResponseException
import app.api.SerializationError
import app.api.UnexpectedError
import auth.EndpointConfig
import auth.JwkEntry
import com.nortavan.idt.membership.core.request.APIStatusException
import com.nortavan.idt.membership.core.request.DataDecodable
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.bodyAsText
import java.net.SocketException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import jose.Jwk
import app.jwt.JwsAlgorithm
import app.jwt.Rs256Algorithm
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import app.profile.JsonConverter

/**
 * Downloads the JSON Web Key set and keeps every key as a [JwkEntry].
 * Keys whose algorithm is not [Rs256Algorithm] are rejected.
 */
internal class KeySetLoader {

    /**
     * Null until the first successful loadKeys; each successful call replaces the whole list
     * rather than appending to it.
     */
    @JvmField
    var keys: ArrayList<JwkEntry>? = null

    suspend fun loadKeys() {
        val config = EndpointConfig()
        val request = KeySetRequest(config)
        val url = config.urlBuilder.build()
        Log.d(KeySetRequest::class.java.simpleName, "Requesting: $url")
        // The key set is served without the data envelope
        val dataWrapped = false
        // The catch clauses are checked in order, so the specific types must come before the final
        // Exception clause or every failure would be wrapped as UnexpectedError. RequestException,
        // APIStatusException and ResponseException pass through unchanged, while socket and
        // host-resolution failures become singleton errors.
        val keySet: JWKKeySet = try {
            val response = ApiClient.client.prepareRequest(url) {
                request.configure(this)
            }.execute()
            try {
                val tag = request.javaClass.simpleName
                Log.d(tag, "Received: ${response.bodyAsText()}")
            } catch (e: Exception) {
                // Logging the response body is best effort only
            }
            // Because dataWrapped is false, the body is decoded directly as a JWKKeySet; the
            // DataDecodable branch would instead unwrap its data field.
            if (dataWrapped) {
                JsonConverter.instance.decodeFromString(
                    DataDecodable.serializer(JWKKeySet.serializer()),
                    response.body<String>()
                ).data
            } else {
                JsonConverter.instance.decodeFromString(JWKKeySet.serializer(), response.body<String>())
            }
        } catch (e: RequestException) {
            throw e
        } catch (e: APIStatusException) {
            throw e
        } catch (e: SerializationException) {
            throw SerializationError(e)
        } catch (e: UnresolvedAddressException) {
            throw UnresolvedAddressError.INSTANCE
        } catch (e: SocketException) {
            throw app.api.SocketError.INSTANCE
        } catch (e: UnknownHostException) {
            throw UnknownHostError.INSTANCE
        } catch (e: ResponseException) {
            throw e
        } catch (e: Exception) {
            throw UnexpectedError(e)
        }
        keySet.keys.map {
            // Each entry is serialized back to JSON so the Jwk serializer, with its polymorphic
            // algorithm, can parse it into a typed key.
            val keyJson = JsonConverter.instance.encodeToString(JWKKeySet.KeySet.serializer(), it)
            val jwk = JsonConverter.instance.decodeFromString(
                Jwk.serializer(PolymorphicSerializer(JwsAlgorithm::class)),
                keyJson
            )
            // A single key with any other algorithm throws out of map, which aborts the whole load
            // so keys is not updated.
            if (jwk.algorithm is Rs256Algorithm) {
                JwkEntry(it.kid, jwk)
            } else {
                val opErr =
                    IllegalAccessError("Unable to construct the JWK")
                throw opErr
            }
        }.run {
            keys = this as ArrayList<JwkEntry>
        }
    }
}
