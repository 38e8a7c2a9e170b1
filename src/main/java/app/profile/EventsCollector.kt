package app.profile

import androidx.lifecycle.Lifecycle
import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.flow.FlowCollector

/** Runs the client's session start-up for each lifecycle event that asks for one. */
class EventsCollector(private val membership: MembershipClient) : FlowCollector<Lifecycle.Event> {
    override suspend fun emit(value: Lifecycle.Event) {
        if (value == Lifecycle.Event.ON_CREATE) membership.start()
    }
}
