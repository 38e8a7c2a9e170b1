/*
 * Gives each Context a Preferences DataStore named notifications through a shared delegate. It
 * also provides a static composition local that defaults to empty preferences for composables.
 */
package app.notification.internal

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

private val notificationPreferencesDelegate: ReadOnlyProperty<Context, DataStore<Preferences>> =
    preferencesDataStore(name = "notifications")
internal val Context.notificationPreferences: DataStore<Preferences> by notificationPreferencesDelegate

internal val notificationPreferencesStorage =
    staticCompositionLocalOf { emptyPreferences() }
