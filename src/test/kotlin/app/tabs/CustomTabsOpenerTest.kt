/*
 * Checks what CustomTabsOpener launches when Robolectric's package manager declares no Custom Tabs
 * browser, since neither test calls installBrowser. One opener is built over the test application
 * with a white browser colour scheme. Each test calls openUri and then reads the shadow
 * application's record of started activities.
 */
package app.tabs

import android.app.Application
import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.theme.BrowserColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Which links CustomTabsOpener opens, and how when the device has no Custom Tabs browser. */
@RunWith(RobolectricTestRunner::class)
class CustomTabsOpenerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val opener = CustomTabsOpener(context, BrowserColors(BrowserColors.Scheme(Color.White)))

    @Test
    fun withoutACustomTabsBrowserAWebLinkOpensInAnyViewer() {
        opener.openUri("https://festival.example/shop")
        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://festival.example/shop", started.dataString)
        // Without the session extra, the started intent is a plain VIEW intent and not a Custom
        // Tabs intent.
        assertFalse(started.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        // The opener starts activities from the application context, and Android requires a new
        // task for that.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun otherSchemesAndUnknownMembershipLinksOpenNothing() {
        opener.openUri("mailto:info@festival.example")
        opener.openUri("famembership://unknown")
        // Each read of nextStartedActivity takes one started intent off the record, so a single
        // null here shows that neither call started anything.
        assertNull(shadowOf(context).nextStartedActivity)
    }
}
