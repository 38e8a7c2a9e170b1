package app.http

import java.net.UnknownHostException
import kb.N_2
import kb.Y_2
import kb.a0_2
import kb.c0_2

// Maps a failed call to the matching FAURLRequestException, reading the body text as the message
internal suspend fun mapError(exception: Throwable): Nothing {
    // Every branch throws, and anything unmatched is wrapped in Unexpected, so this never returns
    // normally.
    when (exception) {
        is kb.e_2 -> {
            // The code comes from the response status, and the message is read from the same
            // response.
            val response = exception.a
            throw Client(
                code = response.g().a,
                message = p7.o_2.b(response, pd.a_2.a)
            )
        }

        is c0_2 -> {
            val response = exception.a
            throw Server(
                code = response.g().a,
                message = p7.o_2.b(response, pd.a_2.a)
            )
        }

        is Y_2 -> {
            val response = exception.a
            throw Redirect(
                code = response.g().a,
                message = p7.o_2.b(response, pd.a_2.a)
            )
        }

        is a0_2 -> {
            val response = exception.a
            throw Response(
                code = response.g().a,
                message = p7.o_2.b(response, pd.a_2.a)
            )
        }

        is N_2 -> throw Timeout

        is UnknownHostException -> throw Offline

        is javax.net.ssl.SSLHandshakeException -> throw SSLHandshakeException(exception.message)

        else -> throw Unexpected(exception = exception)
    }
}
