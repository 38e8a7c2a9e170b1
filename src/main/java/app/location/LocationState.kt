package app.location

import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope

/** What a location request reports to its caller (StateUpdater kinds 3 and 4 read it). */
sealed interface LocationState

/** The location access after a request: foreground (fine or coarse) and background. */
data class LocationPermissionState(val foregroundGranted: Boolean, val backgroundGranted: Boolean) : LocationState

/** The answer of a single-permission request: [revoked] is true where the access is granted. */
data class LocationRevokedState(val revoked: Boolean) : LocationState

/** The answer of a request for fine and coarse access together. */
data class LocationPermissionResult(val granted: Boolean) : LocationState

/**
 * Hands each state of the "location" DataStore to [scope] as the enabled state (false while none
 * was stored). [continuation] is the caller's frame slot; nothing is kept in it.
 */
class LocationDataAction(private val scope: ProducerScope<*>, continuation: Continuation<*>?) : suspend (Preferences) -> Unit {
    override suspend fun invoke(preferences: Preferences) {
        @Suppress("UNCHECKED_CAST")
        (scope as ProducerScope<Boolean>).send(preferences[SyncRunnable.enabledKey] ?: false)
    }
}
