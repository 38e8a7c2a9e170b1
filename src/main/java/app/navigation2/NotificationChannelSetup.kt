package app.navigation2

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.notifications.AppChannels
import com.nortavan.core.notification.NotificationScheduler
import com.nortavan.core.notification.toNotificationChannel

internal class NotificationChannelSetup(
    private val notificationManagerHolder: NotificationScheduler?,
    private val lifecycleOwner: LifecycleOwner,
    private val channelState: MutableState<*>
) {
    /**
     * The channel is only set up when a scheduler is given. run() then suspends until the
     * lifecycle is destroyed.
     */
    suspend fun run() {
        notificationManagerHolder?.let { holder ->
            val androidChannel: NotificationChannel =
                toNotificationChannel(AppChannels.main, holder.context)
            val manager: NotificationManager = holder.notificationManager
            // The check compares whole channel objects, so a channel whose settings differ from
            // the stored one is passed to createNotificationChannel again.
            if (!manager.notificationChannels.contains(androidChannel)) {
                manager.createNotificationChannel(androidChannel)
            }
        }
        // Does nothing once the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Starts each time the owner reaches STARTED and is cancelled when it drops below it.
            observeChannelState(channelState)
        }
    }

    /**
     * Sets [state] to whether the app may post in its main channel: notifications allowed and the
     * channel not turned off. Read each time the owner starts, so a change made in the system
     * settings shows on return. Without a scheduler the state is left as it is.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeChannelState(state: MutableState<*>) {
        val manager = notificationManagerHolder?.notificationManager ?: return
        val channel = manager.getNotificationChannel(AppChannels.main.id)
        (state as MutableState<Boolean>).value = manager.areNotificationsEnabled() &&
            channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
    }
}
