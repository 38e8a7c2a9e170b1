/*
 * The requests a settings row can post on the ActionBus; only TogglePushNotifications carries a
 * value, a nullable switch state, and every other case is a singleton.
 */
package com.nortavan.ui.settings

import events.UIAction

/** The settings rows' actions, carried out by SettingsActionHandler. */
sealed class FAUISettingsAction : UIAction {
    data object ShowError : FAUISettingsAction()
    data class TogglePushNotifications(val enabled: Boolean?) : FAUISettingsAction()
    data object ToggleLocationAndGeofence : FAUISettingsAction()
    data object ToggleLocationBackground : FAUISettingsAction()
    data object ToggleLocation : FAUISettingsAction()
    data object ToggleGeofencing : FAUISettingsAction()
}
