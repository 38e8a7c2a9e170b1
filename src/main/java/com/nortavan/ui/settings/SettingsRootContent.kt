/*
 * Builds the settings screen as one scrolling column whose rows do one of three things: navigate
 * by route name, post a FAUISettingsAction on a bus local to this screen, or call the view model
 * or membership client directly. Each value the bus emits is copied into uiState, and every change
 * of uiState restarts a SettingsActionHandler run that may set the error and background flags.
 * Turning location on also composes a PermissionRequest outside the column until its answer
 * arrives. On API 31 and later the theme is chosen in a three-way dialog; older devices get an
 * on/off switch.
 */
package com.nortavan.ui.settings

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavController
import app.braze.BrazeManager
import app.location.LocationPermissionHolder
import app.location.LocationPermissionType
import app.permissions.PermissionRequest
import app.screens3.SettingsActionHandler
import app.viewmodel.PreferencesViewModel
import com.nortavan.app.R
import com.nortavan.idt.membership.core.MembershipClient
import events.ActionBus
import events.NoAction
import events.UIAction
import location.GeofenceException

/**
 * The settings' root: the member (greeting and profile, or sign-in), notifications, location,
 * dark mode (a theme picker from API 31), about, privacy and sign-out. The rows post their
 * actions on an ActionBus that SettingsActionHandler carries out; what they change is kept where
 * the app keeps it (BrazeManager's preferences, PreferencesViewModel) and read back from there.
 */
@Composable
fun SettingsRootContent(
    navController: NavController,
    viewModel: PreferencesViewModel,
    braze: BrazeManager,
    locations: LocationPermissionHolder,
    membership: MembershipClient,
) {
    // Needed for the blocked-notifications check and for starting the system settings activity.
    val context = LocalContext.current
    // A null user means signed out; it chooses between the greeting and the sign-in prompt, and
    // whether the sign-out button appears.
    val user by membership.user.collectAsState()
    // The initial value is read synchronously from the stored preference, so the switch shows the
    // saved state on the first frame, before the flow emits.
    val pushEnabled by braze.pushEnabledFlow.collectAsState(initial = braze.preferences.getBoolean("isPushEnabled", false))
    val geofencing by braze.isGeofencingEnabledFlow.collectAsState(initial = braze.preferences.getBoolean("isGeofencingEnabled", false))
    // Notifications the device blocks for the app can only be allowed in the device's settings.
    val blocked = !NotificationManagerCompat.from(context).areNotificationsEnabled()
    // Remembered so the bus survives recomposition; LaunchedEffect(bus) restarts collection only
    // if this instance changes, which it does not while this composable stays on screen.
    val bus = remember { ActionBus() }
    val uiState = remember { mutableStateOf<UIAction?>(NoAction) }
    val errorState = remember { mutableStateOf(false) }
    val geofenceErrorState = remember { mutableStateOf(false) }
    val backgroundState = remember { mutableStateOf(false) }
    val showThemePicker = remember { mutableStateOf(false) }
    // A StateFlow drops a value equal to its current one, so the same action posted twice in a row
    // reaches uiState only if the bus held something else in between.
    LaunchedEffect(bus) { bus.flow.collect { uiState.value = it } }
    // Keyed on the latest action: each new value cancels the running handler and starts a fresh
    // one in this effect's scope. A null switch state is treated as off through enabled == true.
    LaunchedEffect(uiState.value) {
        SettingsActionHandler(
            bus,
            { enabled -> braze.setPushEnabled(enabled == true) },
            { enabled -> braze.configureBraze(enabled) },
            uiState,
            errorState,
            geofenceErrorState,
            backgroundState,
        )(this)
    }
    // Catches only GeofenceException and shows it as the location failure; any other exception
    // from configureBraze is not caught here.
    val enableGeofencing = {
        try {
            braze.configureBraze(true)
        } catch (e: GeofenceException) {
            geofenceErrorState.value = true
        }
    }
    // The location request (PermissionRequest keeps its answer in the "location" DataStore) is
    // composed while this is true; its answer turns geofencing on or shows the failure.
    val locationRequested = remember { mutableStateOf(false) }
    // Created once; it reads the remembered states, so it does not need to change. Clearing
    // locationRequested first removes PermissionRequest from composition, and then the answer
    // either turns geofencing on or shows the failure.
    val onLocationResult = remember {
        { granted: Boolean ->
            locationRequested.value = false
            if (granted) enableGeofencing() else geofenceErrorState.value = true
        }
    }
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.settings_title), style = MaterialTheme.typography.headlineSmall)
        // Copied to a local because a delegated property such as user cannot be smart-cast after
        // the null check.
        val member = user
        if (member != null) {
            // A profile or first name that is missing yields the greeting with an empty name.
            Text(stringResource(R.string.settings_greeting, member.profile?.firstName ?: ""))
            Button(onClick = { navController.navigate("overview") }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.settings_profile))
            }
        } else {
            Text(stringResource(R.string.settings_signed_out))
            Button(onClick = { navController.navigate("lookup") }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.account_sign_in))
            }
        }
        // The switch is disabled while the device blocks notifications. tryEmit on a
        // MutableStateFlow always succeeds, so the action is never lost to a full buffer.
        ToggleRow(stringResource(R.string.settings_notifications), pushEnabled, enabled = !blocked) {
            bus.flow.tryEmit(FAUISettingsAction.TogglePushNotifications(it))
        }
        if (blocked) {
            Text(stringResource(R.string.settings_notifications_blocked))
            Button(onClick = {
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }) { Text(stringResource(R.string.settings_open_system)) }
        }
        // Switching on clears any earlier failure, posts the combined action and asks for
        // permission; switching off only posts ToggleGeofencing. The checked state always comes
        // from the geofencing flow, never from this tap.
        ToggleRow(stringResource(R.string.settings_location), geofencing) { on ->
            if (on) {
                geofenceErrorState.value = false
                bus.flow.tryEmit(FAUISettingsAction.ToggleLocationAndGeofence)
                locationRequested.value = true
            } else {
                bus.flow.tryEmit(FAUISettingsAction.ToggleGeofencing)
            }
        }
        // One message covers both a geofence failure and a general handler error.
        if (geofenceErrorState.value || errorState.value) {
            Text(stringResource(R.string.settings_location_failed), color = MaterialTheme.colorScheme.error)
        }
        // Null means follow the system; themeLabel maps it to the system label.
        val darkMode = viewModel.darkMode.value
        // Below API 31 a null setting shows the system's current dark state, and a tap stores an
        // explicit true or false, so "follow system" cannot be chosen again from this switch.
        if (Build.VERSION.SDK_INT >= 31) {
            Row(
                Modifier.fillMaxWidth().clickable { showThemePicker.value = true }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.settings_theme))
                Spacer(Modifier.weight(1f))
                Text(stringResource(themeLabel(darkMode)))
            }
        } else {
            ToggleRow(stringResource(R.string.settings_dark_mode), darkMode ?: isSystemInDarkTheme()) {
                viewModel.setDarkMode(it)
            }
        }
        TextButton(onClick = { navController.navigate("about") }) { Text(stringResource(R.string.settings_about)) }
        TextButton(onClick = { navController.navigate("privacy") }) { Text(stringResource(R.string.settings_privacy)) }
        // Sign-out appears only when a member is signed in, the same condition as the greeting.
        if (member != null) {
            Button(onClick = { membership.logout() }, modifier = Modifier.fillMaxWidth().padding(top = 20.dp)) {
                Text(stringResource(R.string.account_sign_out))
            }
        }
    }
    // Composed after the column and only while a request is pending; onLocationResult clears the
    // flag when the answer arrives.
    if (locationRequested.value) {
        PermissionRequest(LocationPermissionType.GEOFENCE, onLocationResult)
    }
    if (showThemePicker.value) {
        // Picking stores the choice and closes the dialog; a dismiss closes it without a change.
        ThemePicker(viewModel.darkMode.value, onPick = { viewModel.setDarkMode(it); showThemePicker.value = false }) {
            showThemePicker.value = false
        }
    }
}

/** A settings row whose whole line switches [checked]. */
@Composable
private fun ToggleRow(title: String, checked: Boolean, enabled: Boolean = true, onChange: (Boolean) -> Unit) {
    // The whole row is the toggle target. The Switch gets a null onCheckedChange, so it is not
    // clickable on its own and only mirrors the row's checked and enabled state.
    Row(
        Modifier.fillMaxWidth().toggleable(checked, enabled = enabled, role = Role.Switch, onValueChange = onChange).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title)
        Spacer(Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null, enabled = enabled)
    }
}

/**
 * Maps the three-state theme value to its label: for example, null gives the system label and true
 * the dark label.
 */
private fun themeLabel(darkMode: Boolean?): Int = when (darkMode) {
    null -> R.string.settings_theme_system
    false -> R.string.settings_theme_light
    true -> R.string.settings_theme_dark
}

/** The theme picker (API 31 and later): the system's theme, light or dark. */
@Composable
private fun ThemePicker(current: Boolean?, onPick: (Boolean?) -> Unit, onDismiss: () -> Unit) {
    // The choice takes effect as soon as a row is tapped, through onPick; the confirm button only
    // closes the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
        title = { Text(stringResource(R.string.settings_theme)) },
        text = {
            Column {
                // Rows follow the order system, light, dark; the row whose value equals current is
                // selected, so a null setting marks the first row.
                listOf(null, false, true).forEach { choice ->
                    Row(
                        Modifier.fillMaxWidth().selectable(current == choice, role = Role.RadioButton) { onPick(choice) }.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = current == choice, onClick = null)
                        Text(stringResource(themeLabel(choice)), Modifier.padding(start = 12.dp))
                    }
                }
            }
        },
    )
}
