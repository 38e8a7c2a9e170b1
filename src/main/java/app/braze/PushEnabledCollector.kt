/*
 * Turns the instance preference isPushEnabled, written by setPushEnabled, into a flow: the stored
 * value if present, then each later write, until the flow closes and the listener is unregistered.
 */
package app.braze

import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PushEnabledCollector(private val brazeManager: BrazeManager) {
    suspend fun collect(collector: ProducerScope<Boolean>) {
        val listener = OnSharedPreferenceChangeListener { preferences, key ->
            if (key == "isPushEnabled") {
                val isMarketingPushEnabled = preferences.getBoolean(key, false)
                collector.trySend(isMarketingPushEnabled)
            }
        }
        // Registered before the initial read so a write in between is not lost.
        brazeManager.preferences.registerOnSharedPreferenceChangeListener(listener)
        // A missing key emits nothing, rather than a default false.
        if (brazeManager.preferences.contains("isPushEnabled")) {
            val isMarketingPushEnabled = brazeManager.preferences.getBoolean("isPushEnabled", false)
            collector.send(isMarketingPushEnabled)
        }

        collector.awaitClose { brazeManager.preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
