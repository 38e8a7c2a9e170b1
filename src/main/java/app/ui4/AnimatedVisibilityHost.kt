package app.ui4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The request whose success the profile screens confirm. */
enum class RequestType { ProfileUpdate, EmailRequest, PasswordRequest }

/**
 * What the membership screens show in their animated-visibility blocks: the last error of a
 * membership call and the request that last succeeded. [errors] is the one the tasks share.
 */
class AnimatedVisibilityHost {
    /** The error to show, or null. */
    val error: MutableState<Exception?> = mutableStateOf(null)
    val state: MutableState<Exception?> get() = error

    /** The request that last succeeded, or null. */
    val requestType: MutableState<RequestType?> = mutableStateOf(null)

    companion object {
        @JvmField
        val errors = AnimatedVisibilityHost()
    }
}
