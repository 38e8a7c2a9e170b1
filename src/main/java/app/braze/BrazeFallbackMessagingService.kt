package app.braze

import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The app's Firebase messaging service (buildConfig names it as Braze's fallback service): a Braze
 * push goes to Braze's own handling, which shows its notification; other messages are not the
 * app's and Braze leaves them.
 */
class BrazeFallbackMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)
    }
}
