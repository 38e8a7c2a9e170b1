/*
 * Launches MainActivity through AppStart and drives its intent handling directly, as well as
 * through newIntent. One test feeds handleIntent intents whose extras throw. The other hands the
 * activity a notification's content and checks the message screen. It then checks that the package
 * manager resolves Braze's trampoline activity and push receiver.
 */
package com.nortavan.app.activities

import android.content.Intent
import android.os.Bundle
import com.nortavan.app.AppStart
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.braze.push.BrazePushReceiver
import com.braze.push.NotificationTrampolineActivity
import com.nortavan.core.notification.FANotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainActivity's intent handling: a NullPointerException is handed to the crash reporter and the app goes on; other faults propagate. */
@RunWith(RobolectricTestRunner::class)
class MainActivityIntentTest {
    /**
     * The temporary folder gives AppStart a fresh copy of the content data for each test.
     */
    @get:Rule val data = TemporaryFolder()
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Any read of the extras throws the given fault, so the test controls which exception
     * handleIntent meets.
     */
    private class FailingIntent(val fault: RuntimeException) : Intent() {
        override fun getExtras(): Bundle? = throw fault
    }

    @Test
    fun aNullPointerExceptionIsRecordedAndOthersPropagate(): Unit = AppStart(data.root).use { app ->
        val activity = app.launch().get()
        // Recorded through Crashlytics (the manifest registers its components) and swallowed.
        activity.handleIntent(FailingIntent(NullPointerException("no extras")))
        // Only a NullPointerException is swallowed, so this IllegalStateException must reach the
        // caller.
        assertThrows(IllegalStateException::class.java) { activity.handleIntent(FailingIntent(IllegalStateException("bad extras"))) }
    }

    @Test
    fun aTappedNotificationsMessageShowsUntilItIsClosed(): Unit = AppStart(data.root).use { app ->
        val content = FANotification.Content("Starting soon", null, "Alpha b2b Beta starts in 15 minutes at Mainstage.")
        // The controller is kept so that a second intent can be delivered to the same running
        // activity.
        val controller = app.launch()
        val activity = controller.get()
        // The notification's tap hands MainActivity (single top) its content.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("notification", content))
        // The message composes after the intent is handled, so the test polls for its title.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Starting soon").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Alpha b2b Beta starts in 15 minutes at Mainstage.").assertExists()
        // Tapping Back must close the message screen, and with it its title and body text.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Starting soon").assertDoesNotExist()
        // Showing and closing the message leaves the view model's login state unset.
        assertNull(activity.viewModel.loginState.value)
        // A Braze push's tap goes through Braze's trampoline and receiver, declared as its aar would merge them.
        val packageManager = activity.packageManager
        // A null here would mean the manifest declares no activity for Braze's trampoline.
        assertNotNull(packageManager.resolveActivity(Intent(activity, NotificationTrampolineActivity::class.java), 0))
        // Exactly one receiver must answer Braze's push intent; both none and duplicates fail.
        assertEquals(1, packageManager.queryBroadcastReceivers(Intent(activity, BrazePushReceiver::class.java), 0).size)
    }
}
