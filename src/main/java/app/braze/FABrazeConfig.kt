/*
 * Holds the settings read by buildConfig and showNotification: Braze credentials and endpoint,
 * notification channel texts and icons, the target activity, and geofencing and logging switches.
 * Only the two channel texts have no default.
 */
package app.braze

import android.util.Log
import com.nortavan.app.R
import com.nortavan.app.activities.MainActivity

data class FABrazeConfig(
    val apiKey: String = "YOUR_BRAZE_API_KEY",
    val endpoint: String = "sdk.fra-01.braze.eu",
    val senderId: String = "YOUR_FIREBASE_SENDER_ID",
    val mainActivityClass: Class<*> = MainActivity::class.java,
    val smallNotificationIcon: Int = R.drawable.ic_stat_name,
    val largeNotificationIcon: Int? = null,
    val notificationChannelName: String,
    val notificationChannelDescription: String,
    val notificationAccentColor: Int? = null,
    val withGeofencing: Boolean = false,
    val logLevel: Int = Log.INFO,
    val logEnabled: Boolean = false
)
