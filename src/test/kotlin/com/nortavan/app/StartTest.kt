package com.nortavan.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.content.Intent
import android.net.Uri
import com.nortavan.app.activities.MainActivity
import com.nortavan.app.activities.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import com.nortavan.core.foundation.requests.FAURLRequestSession
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlinx.coroutines.isActive

/** The start as the system runs it: MainActivity against the content and membership stand-ins. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val data = TemporaryFolder()

    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Past the welcome into the event's screen, which opens on the dashboard. */
    private fun enterEvent(activity: MainActivity) {
        waitForText(activity.getString(R.string.home_welcome))
        compose.onNodeWithText(activity.getString(R.string.continue_label)).performClick()
        waitForText("Line-up")
    }

    @Test
    fun startLoadsTheFestivalAndOpensTheDashboardWithItsTabs(): Unit = AppStart(data.root).use { app ->
        val activity = app.launch().get()
        enterEvent(activity)
        compose.onNodeWithText("Syndicate").assertExists()
        listOf("Dashboard", "Line-up", "Sitemap", "Store", "Updates").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNode(hasText("Dashboard") and isSelected()).assertExists()

        compose.onNodeWithText("Store").performClick()
        compose.waitForIdle()
        compose.onNode(hasText("Store") and isSelected()).assertExists()
        compose.onNode(hasText("Dashboard") and isSelected()).assertDoesNotExist()
    }

    @Test
    fun thePhotoboothOpensFromTheDashboard(): Unit = AppStart(data.root).use { app ->
        val activity = app.launch().get()
        enterEvent(activity)
        // The stand-in's festival has photobooth frames; the button shows once they are downloaded.
        waitForText(activity.getString(R.string.dashboard_photobooth))
        compose.onNodeWithText(activity.getString(R.string.dashboard_photobooth)).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Take photo").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aLinkOpensItsDestinationAndItsTabIsSelected(): Unit = AppStart(data.root).use { app ->
        val controller = app.launch("app://lineup")
        enterEvent(controller.get())
        compose.onNode(hasText("Line-up") and isSelected()).assertExists()
        // While the line-up gives way to the dashboard both compose; the dashboard's tab stays selected.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app://dashboard")))
        // waitForIdle alone may return before the link reaches the NavHost: while the start's refresh
        // runs, another thread can take the link's state change and hand it to the recomposer only
        // after the idle check.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Dashboard") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Dashboard") and isSelected()).assertExists()
        compose.onNode(hasText("Line-up") and isSelected()).assertDoesNotExist()
    }

    @Test
    fun aVideoOnTheDashboardOpensTheVideoActivityWithItsId(): Unit = AppStart(data.root).use { app ->
        val activity = app.launch().get()
        enterEvent(activity)
        app.endRefresh(activity)
        waitForText("Aftermovie")
        compose.onNodeWithText("Aftermovie").performClick()
        compose.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, started.component?.className)
        assertEquals("abc123", started.getStringExtra("videoId"))
    }

    @Test
    fun aStoredFestivalCutShortIsLoadedAgain(): Unit = AppStart(data.root).use { app ->
        // A save that was cut short leaves part of the file.
        File(RuntimeEnvironment.getApplication().filesDir, "Event.fa").writeText("""{"name":"Synd""")
        enterEvent(app.launch().get())
        compose.onNodeWithText("Syndicate").assertExists()
    }

    @Test
    fun aFailedUpdateShowsTheDialogAndTheAppGoesOn(): Unit = AppStart(data.root).use { app ->
        // A host that does not resolve: the refresh on resume fails as offline.
        FAURLRequestSession.create("http://festival.invalid/")
        val activity = app.launch().get()
        waitForText(activity.getString(R.string.update_failed_title))
        compose.onNodeWithText(activity.getString(R.string.close)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(activity.getString(R.string.update_failed_title)).assertDoesNotExist()
        compose.onNodeWithText(activity.getString(R.string.startup_load)).assertExists()
    }

    @Test
    fun theUpdateCheckEndsWithTheActivity() {
        val updater = AppStart(data.root).use { app -> app.launch().get().appUpdater }
        assertFalse(updater.isActive)
    }
}
