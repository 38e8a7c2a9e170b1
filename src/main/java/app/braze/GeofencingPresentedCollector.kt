/*
 * Turns isGeofencingPresented from the companion sharedPreferences into a flow: the stored value
 * if present, then each later write, until the flow closes. That lateinit field must be set before
 * collection starts.
 */
package app.braze

import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import app.braze.BrazeManager.Companion.sharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

object GeofencingPresentedCollector {
    suspend fun collect(collector: ProducerScope<Boolean>) {
        val listener = OnSharedPreferenceChangeListener { preferences, key ->
            if (key == "isGeofencingPresented") {
                val hasAskedGeofencing = preferences.getBoolean(key, false)
                collector.trySend(hasAskedGeofencing)
            }
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // No initial value is emitted when the key is missing, so collectors wait for the first
        // write.
        if (sharedPreferences.contains("isGeofencingPresented")) {
            val hasAskedGeofencing = sharedPreferences.getBoolean("isGeofencingPresented", false)
            collector.send(hasAskedGeofencing)
        }

        collector.awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
