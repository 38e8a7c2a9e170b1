package app.notification.internal

import com.nortavan.core.notification.FANotification
import com.nortavan.core.notification.FANotificationReceiver
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body run by [FANotificationReceiver] to show the received notification.
 */
internal fun notificationReceiverSuspendLambda(
    receiver: FANotificationReceiver,
    notification: FANotification,
): suspend CoroutineScope.() -> Unit = {
    receiver.manager?.showNotification(notification = notification)
}
