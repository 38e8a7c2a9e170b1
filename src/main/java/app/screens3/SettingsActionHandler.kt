/*
 * Reacts to the current UIAction in uiState by raising dialog flags or by calling the push and
 * geofence callbacks. The checks run in a fixed order, each matched branch returns, and so at most
 * one branch runs per call. Every handled action except ShowError first emits NoAction on the bus
 * flow and then runs its effect. Values that match no branch, including null, do nothing.
 */
package app.screens3

import androidx.compose.runtime.MutableState
import com.nortavan.ui.settings.FAUISettingsAction
import events.ActionBus
import events.NoAction
import events.UIAction
import location.GeofenceException
import kotlinx.coroutines.CoroutineScope

class SettingsActionHandler(
    val repository: ActionBus,
    val onTogglePush: (Boolean?) -> Unit,
    val onGeofence: (Boolean) -> Unit,
    val uiState: MutableState<UIAction?>,
    val errorState: MutableState<Boolean>,
    val geofenceErrorState: MutableState<Boolean>,
    val backgroundState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = uiState.value
        // ShowError only raises errorState; it does not emit NoAction, so the bus is left
        // unchanged.
        if (value is FAUISettingsAction.ShowError) {
            errorState.value = true
            return
        }
        if (value is FAUISettingsAction.TogglePushNotifications) {
            val action = uiState.value as FAUISettingsAction.TogglePushNotifications
            repository.flow.tryEmit(NoAction)
            // The enabled flag is forwarded as is, so a null value reaches onTogglePush as null.
            onTogglePush(action.enabled)
            return
        }
        // ToggleLocationAndGeofence and ToggleLocation only emit NoAction;
        // ToggleLocationBackground also sets backgroundState to true.
        if (value is FAUISettingsAction.ToggleLocationAndGeofence) {
            uiState.value as FAUISettingsAction.ToggleLocationAndGeofence
            repository.flow.tryEmit(NoAction)
            return
        }
        if (value is FAUISettingsAction.ToggleLocationBackground) {
            uiState.value as FAUISettingsAction.ToggleLocationBackground
            repository.flow.tryEmit(NoAction)
            backgroundState.value = true
            return
        }
        if (value is FAUISettingsAction.ToggleLocation) {
            uiState.value as FAUISettingsAction.ToggleLocation
            repository.flow.tryEmit(NoAction)
            return
        }
        if (value is FAUISettingsAction.ToggleGeofencing) {
            uiState.value as FAUISettingsAction.ToggleGeofencing
            repository.flow.tryEmit(NoAction)
            // onGeofence is always called with false here. Only a GeofenceException is caught and
            // turned into geofenceErrorState = true; any other exception propagates out of invoke.
            try {
                onGeofence(false)
            } catch (exception: GeofenceException) {
                geofenceErrorState.value = true
            }
        }
    }

}
