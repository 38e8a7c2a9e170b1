/*
 * Starts the app with AppStart, moves into the settings with SettingsFlow and checks the settings
 * screens against the state they write. The tests cover the about and privacy texts, analytics
 * screen views, and the notification, location and theme choices kept in preferences. They also
 * cover the location permission requests. Permission requests are answered through
 * SettingsFlow.answerNext in the order the app makes them, so each test consumes the requests it
 * triggers. The expected texts come from the app's string resources.
 */
package app.screens3

import android.Manifest
import android.content.Context
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.braze.BrazeManager
import com.nortavan.app.AppStart
import com.nortavan.app.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings sheet as the event screen opens it, against the content and membership stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val data = TemporaryFolder()

    @Test
    fun theRootOpensAboutAndThePrivacyLinkOpensThePrivacyPageWithTheFestivalsOwnTexts(): Unit = AppStart(data.root).use { app ->
        val content = File(data.root, "content/syndicate/2025/en/v2.json")
        content.writeText(content.readText().replace("About the festival", "Harbour Nights: ten stages on the quay."))
        val flow = SettingsFlow(compose, app.launch().get()).openSettings()
        flow.click(flow.text(R.string.settings_about))
        flow.waitForText("Harbour Nights: ten stages on the quay.")
        // Going back returns to the settings root, which the notifications row identifies.
        compose.onNodeWithContentDescription(flow.text(R.string.settings_back)).performClick()
        flow.waitForText(flow.text(R.string.settings_notifications))
        // The sheet's graph takes the link the tabs do not know.
        flow.sendLink("app://privacy")
        flow.waitForText("Privacy text")
    }

    @Test
    @Config(shadows = [ShadowFirebaseAnalytics::class])
    fun eachSettingsScreenIsLoggedAsAScreenView(): Unit = AppStart(data.root).use { app ->
        ShadowFirebaseAnalytics.events.clear()
        val flow = SettingsFlow(compose, app.launch().get()).openSettings()
        // Each screen shown adds one screen view, and returning to the root logs it again, giving
        // three entries after about and back.
        flow.waitUntil { ShadowFirebaseAnalytics.screenViews() == listOf("root") }
        flow.click(flow.text(R.string.settings_about))
        flow.waitUntil { ShadowFirebaseAnalytics.screenViews() == listOf("root", "about") }
        compose.onNodeWithContentDescription(flow.text(R.string.settings_back)).performClick()
        flow.waitUntil { ShadowFirebaseAnalytics.screenViews() == listOf("root", "about", "root") }
    }

    @Test
    fun notificationsLocationAndTheThemeAreStoredAndReadBack(): Unit = AppStart(data.root).use { app ->
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = app.launch().get()
        val flow = SettingsFlow(compose, activity).openSettings()
        // The preferences file named after BrazeManager's class is where the two switches are read
        // back from.
        val braze = activity.getSharedPreferences(BrazeManager::class.java.name, Context.MODE_PRIVATE)
        // Matched by both text and toggleability, so the switch row is found rather than a plain
        // label with the same text.
        val notifications = compose.onNode(hasText(flow.text(R.string.settings_notifications)) and isToggleable())
        val location = compose.onNode(hasText(flow.text(R.string.settings_location)) and isToggleable())
        notifications.assertIsOff()
        notifications.performClick()
        // The setting is written asynchronously, so the test polls the preference instead of
        // reading it once.
        flow.waitUntil { braze.getBoolean("isPushEnabled", false) }
        location.performClick()
        flow.waitUntil { braze.getBoolean("isGeofencingEnabled", false) }
        // The theme picker (API 31 and later).
        flow.click(flow.text(R.string.settings_theme))
        flow.click(flow.text(R.string.settings_theme_dark))
        assertEquals(true, activity.viewModel.darkMode.value)
        // The choice is kept both in the view model's state and in its preferences under DarkMode.
        assertTrue(activity.viewModel.preferences.getBoolean("DarkMode", false))

        // Closed and opened again, the settings read what was stored.
        compose.onNodeWithContentDescription(flow.text(R.string.settings_close)).performClick()
        compose.onNodeWithContentDescription(flow.text(R.string.settings_title)).performClick()
        flow.waitForText(flow.text(R.string.settings_notifications))
        notifications.assertIsOn()
        location.assertIsOn()
        compose.onNodeWithText(flow.text(R.string.settings_theme_dark)).assertExists()

        location.performClick()
        // The read's default is true, so this wait passes only once false has actually been
        // stored.
        flow.waitUntil { !braze.getBoolean("isGeofencingEnabled", true) }
        location.assertIsOff()
    }

    @Test
    fun theLocationSwitchAsksForFineAndCoarseAndAfterARefusalExplainsFirst(): Unit = AppStart(data.root).use { app ->
        val flow = SettingsFlow(compose, app.launch().get()).openSettings()
        val activity = flow.activity
        // The notification permission is asked at start (API 33 and later); one request at a time.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), flow.answerNext(granted = false))
        val location = compose.onNode(hasText(flow.text(R.string.settings_location)) and isToggleable())
        val both = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        location.performClick()
        assertEquals(both, flow.answerNext(granted = false))
        // A refusal leaves the switch off and shows the failure message.
        flow.waitForText(flow.text(R.string.settings_location_failed))

        // Refused before, so the system asks the app to explain first: switched again, the rationale.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        location.performClick()
        flow.waitForText(flow.text(R.string.location_rationale_message))
        flow.click(flow.text(R.string.ok))
        // The permission request starts only after OK, and it asks for both permissions again.
        assertEquals(both, flow.answerNext(granted = true))
        val braze = activity.getSharedPreferences(BrazeManager::class.java.name, Context.MODE_PRIVATE)
        flow.waitUntil { braze.getBoolean("isGeofencingEnabled", false) }
        // The location manager's enabled flow is read off the main thread and must report true
        // once permission and setting are both in place.
        assertTrue(runBlocking(Dispatchers.IO) { activity.locationManager.enabled.first() })
        location.assertIsOn()
    }
}
