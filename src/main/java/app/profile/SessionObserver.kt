/*
 * Invoked with a coroutine scope, it collects the membership client's user flow and passes each
 * user to a token refresh step.
 */
package app.profile

import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SessionObserver(private val membership: MembershipClient) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(session: CoroutineScope) {
        // collectLatest cancels an unfinished refresh when a newer user arrives, so only the
        // latest user's check runs to completion.
        membership.userFlow.collectLatest(SessionRefreshLambda(membership, session))
    }
}
