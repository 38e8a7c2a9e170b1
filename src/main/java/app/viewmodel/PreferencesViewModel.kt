package app.viewmodel

import android.content.SharedPreferences
import android.net.Uri
import app.state.EventBus
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.nortavan.core.database.FADatabase
import data.repository.ScheduleRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PreferencesViewModel(
    val database: FADatabase,
    val preferences: SharedPreferences,
): ViewModel() {

    val userState = database.repository<ScheduleRepository>().days

    val loginState = MutableStateFlow<Any?>(null)

    /** The app's message center: what the screens post here shows as a banner (MainScreenContent). */
    val eventBus = EventBus()
    val events get() = eventBus.events

    /** A link MainActivity received that no membership step took; the event screen opens it. */
    val pendingUri = mutableStateOf<Uri?>(null)
    val registrationState = MutableStateFlow<Any?>(null)

    /** The app's theme: dark (true), light (false) or the system's (null), kept under "DarkMode". */
    val darkMode = mutableStateOf(if (preferences.contains("DarkMode")) preferences.getBoolean("DarkMode", false) else null)

    fun setDarkMode(enabled: Boolean?) {
        darkMode.value = enabled
        preferences.edit().apply { if (enabled == null) remove("DarkMode") else putBoolean("DarkMode", enabled) }.apply()
    }

    /**
     * With replay = 1 and DROP_OLDEST only the latest flag is kept. A late collector still
     * receives the current value.
     */
    val firstLaunchFlow = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val notificationPermissionFlow = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // SharedPreferences keeps listeners only weakly, so a strong reference is held here
    private val preferenceChangeListener = PreferenceChangeListener(0, this)

    init {
        // From here on, the listener pushes changes to AppFirstLaunch and
        // NotificationPermissionAsked into the flows below.
        preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        // Seeds the flow with the stored value, since the listener fires only on later changes.
        // notificationPermissionFlow gets no seed and stays empty until its key changes.
        firstLaunchFlow.tryEmit(preferences.getBoolean("AppFirstLaunch", false))
    }
}
