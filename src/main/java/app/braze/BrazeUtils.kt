/*
 * Builds the Braze SDK configuration and turns a Braze push payload into an activity launch
 * carrying an FANotification. buildConfig reads the lateinit companion config and application of
 * BrazeManager, so both must be set before it is called; showNotification uses only the config
 * passed to it.
 */
package app.braze

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.braze.BrazeManager.Companion.application
import app.braze.BrazeManager.Companion.config
import com.braze.configuration.BrazeConfig
import com.braze.models.push.BrazeNotificationPayload
import com.braze.support.BrazeLogger
import com.nortavan.app.activities.MainActivity
import com.nortavan.core.notification.FANotification
import java.util.UUID

/**
 * The small icon is passed by resource entry name, resolved from the config's drawable id through
 * the application resources.
 */
fun buildConfig(withGeofencing: Boolean): BrazeConfig {
    return BrazeConfig.Builder()
        .setApiKey(config.apiKey)
        .setCustomEndpoint(config.endpoint)
        .setFirebaseCloudMessagingSenderIdKey(config.senderId)
        .setSmallNotificationIcon(application.resources.getResourceEntryName(config.smallNotificationIcon))
        .setDefaultNotificationChannelName(config.notificationChannelName)
        .setDefaultNotificationChannelDescription(config.notificationChannelDescription)
        .setPushDeepLinkBackStackActivityEnabled(true)
        .setPushDeepLinkBackStackActivityClass(MainActivity::class.java)
        .apply {
            // qualifiedName is nullable; the fallback messaging service is registered only when a
            // name is returned.
            BrazeFallbackMessagingService::class.qualifiedName?.let { className ->
                setFallbackFirebaseMessagingServiceClasspath(className)
                setFallbackFirebaseMessagingServiceEnabled(true)
            }
        }
        .setIsFirebaseCloudMessagingRegistrationEnabled(true)
        .setIsFirebaseMessagingServiceOnNewTokenRegistrationEnabled(true)
        // Location collection and geofences need both the config flag and the caller's request.
        .setIsLocationCollectionEnabled(config.withGeofencing && withGeofencing)
        .setGeofencesEnabled(config.withGeofencing && withGeofencing)
        .apply {
            // Logging is suppressed entirely unless enabled in the config.
            BrazeLogger.logLevel = if (config.logEnabled) config.logLevel else Int.MAX_VALUE
        }
        .build()
}

/**
 * Launches nothing when the payload has no title or no content text.
 */
fun showNotification(context: Context, config: FABrazeConfig, payload: BrazeNotificationPayload, newTask: Boolean) {
    val title = payload.titleText ?: return
    val content = payload.contentText ?: return
    // A deeplink becomes a Uri under the "uri" key; without one the extras are an empty Bundle.
    val notification = FANotification.Content(
        title,
        null,
        content,
        payload.deeplink?.let { bundleOf("uri" to Uri.parse(it)) } ?: Bundle(0),
        sound = payload.notificationSound?.let { FANotification.Sound(it) },
        attachments = payload.bigImageUrl?.let {
            // Each big image gets a fresh random id and is always labelled image/jpeg, whatever
            // the URL points to.
            listOf(
                FANotification.Content.Attachment(
                    UUID.randomUUID().toString(),
                    Uri.parse(it),
                    "image/jpeg"
                )
            )
        } ?: emptyList()
    )
    // By default the config points this at MainActivity.
    val intent = Intent(context, config.mainActivityClass)
    intent.putExtra("notification", notification)
    if (newTask) {
        // Replaces any existing flags; PushEventSubscriber passes true when launching from the
        // application context, which is not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    context.startActivity(intent)
}
