/*
 * Declares the "location" Preferences DataStore as a Context property, plus a composition local
 * for passing a DataStore down.
 */
package app.location

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The delegate gives one shared instance for this name.
 */
val Context.locationPreferences by preferencesDataStore(name = "location")

/**
 * Reading it outside any provider gives null.
 */
val dataStoreSingleton = staticCompositionLocalOf<DataStore<Preferences>?> { null }
