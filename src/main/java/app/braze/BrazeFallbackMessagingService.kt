package app.braze

import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The app's Firebase messaging service, which buildConfig also names as Braze's fallback service:
 * a Braze push goes to Braze's own handling, which shows its notification. Other messages are not
 * handed on, because Braze would hand them back to this fallback service.
 */
class BrazeFallbackMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        if (BrazeFirebaseMessagingService.isBrazePushNotification(message)) {
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)
        }
    }
}
