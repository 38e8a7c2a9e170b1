/*
 * When invoked, parses one of the event's URL strings into a Uri, wraps it in a UriIntent and
 * dispatches it through host.actions. A null link dispatches nothing: kind 2 never falls back to
 * the ticket link, and other kinds never fall back to the registration link.
 */
package app.screens2

import android.net.Uri
import app.events.EventBus
import app.navigation.UriIntent
import com.nortavan.core.content.objects.FAEvent

/**
 * Opens the event's registration link for kind 2 and its ticket link otherwise.
 */
class EventLinkAction(val event: FAEvent, val host: EventBus, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                val registrationUrl = event.registrationUrl
                if (registrationUrl != null) {
                    host.actions.dispatch(UriIntent(Uri.parse(registrationUrl)))
                }
            }
            else -> {
                val ticketUrl = event.ticketUrl
                if (ticketUrl != null) {
                    host.actions.dispatch(UriIntent(Uri.parse(ticketUrl)))
                }
            }
        }
    }
}
