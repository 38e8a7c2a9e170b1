/*
 * Checks that NotificationChannelSetup, run as a coroutine on the main dispatcher, creates the
 * reminder channel straight away and copies the system's notifications-enabled setting into a
 * Compose state when the lifecycle owner reaches STARTED. The test moves a hand-made lifecycle
 * through CREATED, STARTED, CREATED, STARTED and DESTROYED. After each change it idles the
 * Robolectric main looper so the coroutine's posted work runs. At the end it checks that the
 * coroutine has finished.
 */
package app.navigation2

import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.notifications.AppChannels
import com.nortavan.core.notification.NotificationScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The channels created at start, and the channel state kept while the app is in the foreground. */
@RunWith(RobolectricTestRunner::class)
class NotificationChannelSetupTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val notifications = context.getSystemService(NotificationManager::class.java)!!

    /**
     * A bare LifecycleOwner whose registry the test moves by hand, so the setup's reaction to each
     * state can be checked in turn.
     */
    private class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    /**
     * Runs everything queued on the paused main looper; the launch on Dispatchers.Main and the
     * lifecycle callbacks take effect only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theReminderChannelIsCreatedAtStartAndItsStateFollowsTheSystemSettingsOnEachStart() {
        val owner = Owner()
        // The owner is held at CREATED before run() starts, so the channel is checked before any
        // STARTED handling.
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        val enabled = mutableStateOf(false)
        val setup = NotificationChannelSetup(NotificationScheduler(context, emptyList(), null), owner, enabled)
        val run = MainScope().launch(Dispatchers.Main) { setup.run() }
        idle()

        val channel = notifications.getNotificationChannel("app_performance_notifications")
        assertEquals(AppChannels.main.name to NotificationManager.IMPORTANCE_HIGH, channel.name to channel.importance)
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        idle()
        assertTrue(enabled.value)

        // Notifications turned off in the system settings show on the next start.
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        // Changed while the owner is only CREATED, so the new value is read on the following
        // STARTED.
        shadowOf(notifications).setNotificationsEnabled(false)
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        idle()
        assertEquals(false, enabled.value)

        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        idle()
        // Reaching DESTROYED ends the setup's run(), so the launched job completes instead of
        // running on into later tests.
        assertTrue(run.isCompleted)
    }
}
