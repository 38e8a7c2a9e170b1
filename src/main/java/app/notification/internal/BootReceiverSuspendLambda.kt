package app.notification.internal

import com.nortavan.core.notification.FANotificationBootReceiver
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body run by [FANotificationBootReceiver] through its notification manager.
 */
internal fun bootReceiverSuspendLambda(
    receiver: FANotificationBootReceiver
): suspend CoroutineScope.() -> Unit = {
    receiver.manager?.rescheduleAll()
}
