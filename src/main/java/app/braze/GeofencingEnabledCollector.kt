/*
 * Turns the instance preference isGeofencingEnabled into a flow: it emits the stored value if one
 * exists, then every later write of that key, until the flow is closed and the listener is
 * removed.
 */
package app.braze

import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class GeofencingEnabledCollector(private val brazeManager: BrazeManager) {
    suspend fun collect(collector: ProducerScope<Boolean>) {
        val listener = OnSharedPreferenceChangeListener { preferences, key ->
            if (key == "isGeofencingEnabled") {
                // A null preferences object is read as false.
                val isGeofencingEnabled = preferences?.getBoolean(key, false) == true
                collector.trySend(isGeofencingEnabled)
            }
        }

        // Registered before the initial read, so a write made between the two is still delivered.
        brazeManager.preferences.registerOnSharedPreferenceChangeListener(listener)
        // If the key was never written, no initial value is emitted.
        if (brazeManager.preferences.contains("isGeofencingEnabled")) {
            val isGeofencingEnabled = brazeManager.preferences.getBoolean("isGeofencingEnabled", false)
            collector.send(isGeofencingEnabled)
        }

        collector.awaitClose { brazeManager.preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
