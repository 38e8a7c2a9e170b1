/*
 * Invoked with a scope, it collects the membership client's events flow and hands each event to an
 * EventsCollector.
 */
package app.profile

import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.CoroutineScope

class StartupObserver(private val membership: MembershipClient) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(session: CoroutineScope) {
        // collect suspends until the flow ends and handles the events one at a time.
        membership.events.collect(EventsCollector(membership))
    }
}
