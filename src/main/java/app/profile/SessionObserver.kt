package app.profile

import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.CoroutineScope
import vd.j

class SessionObserver(private val membership: MembershipClient) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(session: CoroutineScope) {
        // Each call builds a new SessionRefreshLambda that takes this scope for its log tag.
        membership.userFlow.j(SessionRefreshLambda(membership, session))
    }
}
