package app.location

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.braze.BrazeManager
import app.braze.MissingLocationPermission
import app.screens3.SettingsFlow
import com.braze.configuration.BrazeConfigurationProvider
import com.nortavan.app.AppStart
import com.nortavan.app.R
import com.nortavan.app.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The dashboard's geofencing question (where the app's Braze set-up has geofencing), the location
 * request it starts with its rationale, the answer kept in the "location" DataStore and passed to
 * Braze; against the content and membership stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val data = TemporaryFolder()

    private val application = ApplicationProvider.getApplicationContext<Application>()

    /** Into the event screen, where the dashboard asks about geofencing; Allow starts the location request. */
    private fun allowGeofencing(app: AppStart): SettingsFlow {
        BrazeManager.config = BrazeManager.config.copy(withGeofencing = true)
        val flow = SettingsFlow(compose, app.launch().get())
        flow.waitForText(flow.text(R.string.home_welcome))
        compose.onNodeWithText(flow.text(R.string.continue_label)).performClick()
        flow.waitForText(flow.text(R.string.geofence_dialog_title))
        // The notification permission is asked at start (API 33 and later); one request at a time.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), flow.answerNext(granted = false))
        flow.click(flow.text(R.string.allow))
        return flow
    }

    /** Fine access is asked for together with coarse access (from Android 12 fine alone is ignored). */
    private val bothLocationPermissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun storedEnabled(activity: MainActivity) = runBlocking(Dispatchers.IO) { activity.locationManager.enabled.first() }

    @Test
    fun theRationaleLeadsToTheRequestAndTheGrantReachesBrazeAndTheDataStore(): Unit = AppStart(data.root).use { app ->
        // Refused before: the system asks the app to explain first.
        shadowOf(application.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val flow = allowGeofencing(app)
        val activity = flow.activity
        flow.waitForText(flow.text(R.string.location_rationale_message))
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
        flow.click(flow.text(R.string.ok))
        assertEquals(bothLocationPermissions, flow.answerNext(granted = true))

        val braze = activity.getSharedPreferences(BrazeManager::class.java.name, Context.MODE_PRIVATE)
        flow.waitUntil { braze.getBoolean("isGeofencingEnabled", false) }
        assertTrue(activity.locationManager.foregroundGranted.value)
        // Braze takes its new configuration on its own thread.
        flow.waitUntil { BrazeConfigurationProvider(activity).isLocationCollectionEnabled }
        assertTrue(BrazeConfigurationProvider(activity).isGeofencesEnabled)
        assertTrue(storedEnabled(activity))
        compose.onNodeWithText(flow.text(R.string.location_rationale_message)).assertDoesNotExist()
    }

    @Test
    fun aRefusalIsStoredAndGeofencingWithoutAccessFails(): Unit = AppStart(data.root).use { app ->
        val flow = allowGeofencing(app)
        val activity = flow.activity
        // No rationale due: the system's request comes at once.
        assertEquals(bothLocationPermissions, flow.answerNext(granted = false))

        val braze = activity.getSharedPreferences(BrazeManager::class.java.name, Context.MODE_PRIVATE)
        flow.waitUntil { braze.contains("isGeofencingEnabled") }
        assertFalse(braze.getBoolean("isGeofencingEnabled", true))
        assertTrue(braze.getBoolean("isGeofencingPresented", false))
        assertFalse(BrazeConfigurationProvider(activity).isLocationCollectionEnabled)
        assertFalse(storedEnabled(activity))
        compose.onNodeWithText(flow.text(R.string.geofence_dialog_title)).assertDoesNotExist()

        // Geofencing asked for without location access is refused, and the opt-in stays off.
        assertThrows(MissingLocationPermission::class.java) { activity.locationTracker.configureBraze(true) }
        assertFalse(braze.getBoolean("isGeofencingEnabled", true))
    }
}
