/*
 * Runs a suspending call and rethrows selected failures as FAURLRequestException subtypes.
 * Timeouts become the shared Timeout, unresolvable hosts become Offline, and serialization or
 * socket errors become Unexpected with the cause kept. Any other exception, including Ktor
 * response exceptions, passes through unchanged.
 */
package app.http

import java.net.SocketException
import kotlinx.serialization.SerializationException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import io.ktor.client.plugins.HttpRequestTimeoutException

object RequestExecutor {
    // Runs a request and turns transport and decoding failures into FAURLRequestException subtypes
    suspend fun <T> execute(block: suspend () -> T): T = try {
        block()
    } catch (e: HttpRequestTimeoutException) {
        throw Timeout
    } catch (e: UnresolvedAddressException) {
        throw Offline
    } catch (e: UnknownHostException) {
        throw Offline
    } catch (e: SerializationException) {
        throw Unexpected(e)
    } catch (e: SocketException) {
        throw Unexpected(e)
    }
}
