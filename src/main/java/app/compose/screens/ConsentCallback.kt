/*
 * Feeds one untyped callback value into a Compose MutableState, and the integer kind picks how the
 * value is cast or converted first.
 */
package app.compose.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.status.StateType
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

/**
 * Shared single-argument callback that writes into [state]; [kind] selects how the
 * received value is handled.
 */
class ConsentCallback<State>(
    private val state: MutableState<State>,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> state.value = value as State
            // Kind 2 does not write the state. It reads the current state as a Boolean and applies
            // it to the location settings builder it receives.
            2 -> (value as LocationComponentSettings.Builder).setEnabled(state.value as Boolean)
            3, 9, 10, 11, 12, 13, 14 -> state.value = value as State
            // Only a URI whose host is exactly privacy sets true. Any other host leaves the state
            // unchanged.
            4 -> if ((value as Uri).host == "privacy") {
                state.value = true as State
            }
            // Failure callbacks: the error itself is ignored.
            5, 6, 7 -> state.value = false as State
            8 -> state.value = (
                when (value as StateType) {
                    StateType.ENABLED -> true
                    else -> false
                }
                ) as State
            else -> {
                // A null URI is skipped, so the previous value is kept.
                val uri = value as Uri?
                if (uri != null) {
                    state.value = uri as State
                }
            }
        }
    }
}
