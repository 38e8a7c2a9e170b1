package app.http

import java.net.SocketException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException
import kb.N_2

object RequestExecutor {
    // Runs a request and turns transport and decoding failures into FAURLRequestException subtypes
    suspend fun <T> execute(block: suspend () -> T): T = try {
        // Exceptions not caught below propagate unchanged.
        block()
    } catch (e: N_2) {
        throw Timeout
    } catch (e: UnresolvedAddressException) {
        throw Offline
    } catch (e: UnknownHostException) {
        throw Offline
    } catch (e: Ed.l) {
        throw Unexpected(e)
    } catch (e: SocketException) {
        throw Unexpected(e)
    }
}
