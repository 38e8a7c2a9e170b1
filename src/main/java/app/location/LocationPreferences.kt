package app.location

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.datastore.preferences.preferencesDataStore
import app.ui.DefaultStateProvider

/**
 * The delegate keeps one DataStore for the "location" file across all contexts.
 */
val Context.locationPreferences by preferencesDataStore(name = "location")

val dataStoreSingleton = staticCompositionLocalOf(DefaultStateProvider(2))
