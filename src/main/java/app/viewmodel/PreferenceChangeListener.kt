/*
 * Forwards SharedPreferences changes into flows, and kind picks the target. With 0, owner is
 * treated as a PreferencesViewModel, and the new first-launch or notification-permission boolean
 * goes into its replay-one flows. With any other kind, owner is treated as a
 * ProducerScope<Boolean> and receives the geofencing flag. An owner of the wrong type throws
 * ClassCastException when its branch casts it.
 */
package app.viewmodel

import android.content.SharedPreferences
import app.braze.BrazeManager
import kotlinx.coroutines.channels.ProducerScope

class PreferenceChangeListener(
    private val kind: Int,
    private val owner: Any,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (kind) {
            0 -> this.onSharedPreferenceChanged(key, owner as PreferencesViewModel)
            else -> {
                // Null keys and other keys are skipped. The flag is reread from BrazeManager's
                // preferences, not from the instance passed in.
                if (key != null && key.hashCode() == 330995027 && key == "isGeofencingPresented") {
                    val value = BrazeManager.sharedPreferences.getBoolean(key, false)
                    (owner as ProducerScope<Boolean>).trySend(value)
                }
            }
        }
    }

    private fun onSharedPreferenceChanged(key: String?, viewModel: PreferencesViewModel) {
        if (key != null) {
            when (key.hashCode()) {
                691349954 -> {
                    if (key == "AppFirstLaunch") {
                        viewModel.firstLaunchFlow.tryEmit(viewModel.preferences.getBoolean(key, false))
                    }
                }

                3023806 -> {
                    if (key == "NotificationPermissionAsked") {
                        viewModel.notificationPermissionFlow.tryEmit(viewModel.preferences.getBoolean(key, false))
                    }
                }
            }
        }
    }
}
