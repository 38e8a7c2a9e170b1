/*
 * From API 33, asks for the notification permission when this effect runs and a shared-preferences
 * flag is still unset, then sets the flag.
 */
package app.navigation2

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.viewmodel.PreferencesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * From API 33 the app asks once for the notification permission; NotificationPermissionAsked
 * records that it asked (PreferencesViewModel.notificationPermissionFlow follows it).
 */
@Composable
internal fun ProfileEffects(profile: PreferencesViewModel, scope: CoroutineScope) {
    // The runtime notification permission exists only from API 33.
    if (Build.VERSION.SDK_INT < 33) return
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    LaunchedEffect(profile) {
        if (!profile.preferences.getBoolean("NotificationPermissionAsked", false)) {
            // The flag is set before launching, and the empty callback ignores the answer, so a
            // refusal never prompts again.
            profile.preferences.edit().putBoolean("NotificationPermissionAsked", true).apply()
            launcher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }
}
