package app.location

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * The edits of the "location" DataStore, by variant: 0 stores whether location use is enabled,
 * 1 whether background access is enabled (both from value), 2 records when the permissions were
 * last read again (LocationPermissionHolder.refreshPermissions).
 */
class SyncRunnable(private val variant: Int, private val value: Boolean?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        when (variant) {
            0 -> preferences[enabledKey] = value == true
            1 -> preferences[backgroundKey] = value == true
            else -> preferences[refreshedKey] = System.currentTimeMillis()
        }
    }

    companion object {
        val enabledKey = booleanPreferencesKey("enabled")
        val backgroundKey = booleanPreferencesKey("background")
        val refreshedKey = longPreferencesKey("refreshed")
    }
}
