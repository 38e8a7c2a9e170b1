/*
 * Checks the overlays that the event screen raises. `enterEvent` passes the welcome screen and
 * waits for Line-up; each test calls it before causing its overlay. With notifications disabled,
 * an allow dialog appears and the info sign opens help. A refresh on resume that cannot reach the
 * backend, whether its host fails or it never answers, raises the error dialog.
 */
package app.navigation2

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.screens3.SettingsFlow
import com.nortavan.app.AppStart
import com.nortavan.app.R
import com.nortavan.core.foundation.requests.FAURLRequestSession
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dashboard's overlays (DashboardContent), each raised where the event screen meets its cause. */
@RunWith(RobolectricTestRunner::class)
class DashboardOverlaysTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val data = TemporaryFolder()

    /**
     * Returns the same flow so a test can build and enter it in one expression.
     */
    private fun enterEvent(flow: SettingsFlow): SettingsFlow {
        flow.waitForText(flow.text(R.string.home_welcome))
        flow.click(flow.text(R.string.continue_label))
        flow.waitForText("Line-up")
        return flow
    }

    @Test
    fun notificationsNotAllowedAskOnceForPushAndTheInfoSignOpensTheHelp(): Unit = AppStart(data.root).use { app ->
        val context = ApplicationProvider.getApplicationContext<Context>()
        // With the shadow reporting notifications as disabled, the event screen asks about push.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val flow = enterEvent(SettingsFlow(compose, app.launch().get()))
        flow.waitForText(flow.text(R.string.notifications_dialog_title))
        flow.click(flow.text(R.string.allow))
        compose.onNodeWithText(flow.text(R.string.notifications_dialog_title)).assertDoesNotExist()
        // Allowing push is kept as isPushEnabled in the Braze preferences.
        assertTrue(flow.activity.braze.preferences.getBoolean("isPushEnabled", false))

        compose.onNodeWithContentDescription(flow.text(R.string.get_help)).performClick()
        // The help title's placeholder is filled with "Syndicate".
        flow.waitForText(flow.text(R.string.help_title, "Syndicate"))
    }

    @Test
    fun aContentRefreshThatFailsOnTheEventScreenRaisesTheErrorDialog(): Unit = AppStart(data.root).use { app ->
        val controller = app.launch()
        val flow = enterEvent(SettingsFlow(compose, controller.get()))
        app.endRefresh(flow.activity)
        // Back in the foreground with the backend out of reach: the refresh on resume fails.
        FAURLRequestSession.create("http://festival.invalid/")
        controller.pause().resume()
        flow.waitForText(flow.text(R.string.error_title))
        // A failed refresh shows the error dialog, not the update-failed one.
        compose.onNodeWithText(flow.text(R.string.update_failed_title)).assertDoesNotExist()
        flow.click(flow.text(R.string.retry))
        compose.onNodeWithText(flow.text(R.string.error_title)).assertDoesNotExist()
        // Retry closes the dialog and resets the activity's updateFailed flag to false.
        assertFalse(flow.activity.updateFailed.value)
    }

    @Test
    fun aBackendThatDoesNotAnswerEndsTheRefreshInTheErrorDialog(): Unit = AppStart(data.root).use { app ->
        val controller = app.launch()
        val flow = enterEvent(SettingsFlow(compose, controller.get()))
        app.endRefresh(flow.activity)
        // The system takes the connection into the socket's backlog; nothing ever answers it.
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { silent ->
            FAURLRequestSession.create("http://127.0.0.1:${silent.localPort}/")
            controller.pause().resume()
            flow.waitForText(flow.text(R.string.error_title))
        }
    }
}
