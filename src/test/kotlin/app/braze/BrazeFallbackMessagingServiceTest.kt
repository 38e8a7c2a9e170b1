/*
 * Checks that a push arriving at BrazeFallbackMessagingService as a Firebase RemoteMessage ends as
 * a posted notification. Braze is configured in the test with outbound requests switched off and
 * this service named as its fallback Firebase service. Robolectric builds the service and the
 * message is passed to it directly. The shadow NotificationManager is then polled until the
 * notification appears.
 */
package app.braze

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Braze push delivered through Firebase messaging, with Braze set up offline from local values. */
@RunWith(RobolectricTestRunner::class)
class BrazeFallbackMessagingServiceTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Posted notifications are read back through this manager's shadow.
     */
    private val notifications = context.getSystemService(NotificationManager::class.java)!!

    /**
     * Builds the message from string pairs, as the data payload of a Firebase push.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })

    private fun waitFor(condition: () -> Boolean) {
        // Runs up to 500 rounds of main-looper tasks, sleeping 10 ms each time, for about 5
        // seconds; once the condition holds, later rounds do nothing. The final assert turns a
        // timeout into a failure.
        repeat(500) { if (!condition()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(condition())
    }

    @Test
    fun aBrazePushDeliveredThroughFirebaseMessagingShowsItsNotification() {
        // Recent Android versions require this permission before an app may post notifications.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Keeps Braze from making network requests during the test.
        Braze.outboundNetworkRequestsOffline = true
        Braze.configure(context, BrazeConfig.Builder()
            .setApiKey("00000000-0000-0000-0000-000000000000")
            .setCustomEndpoint("http://127.0.0.1:1")
            .setFallbackFirebaseMessagingServiceClasspath(BrazeFallbackMessagingService::class.java.name)
            .setFallbackFirebaseMessagingServiceEnabled(true)
            .build())
        val service = Robolectric.buildService(BrazeFallbackMessagingService::class.java).create().get()

        // The title is in t and the text in a, as the assertions below read them back.
        service.onMessageReceived(message("_ab" to "true", "t" to "Line-up", "a" to "The line-up is out", "cid" to "c1"))
        waitFor { shadowOf(notifications).allNotifications.isNotEmpty() }

        // single also checks that exactly one notification was posted.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("Line-up", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("The line-up is out", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
