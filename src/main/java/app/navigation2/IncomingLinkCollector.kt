package app.navigation2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.material3.ColorScheme
import app.viewmodel.EventBus
import app.viewmodel.UriDispatcher
import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.flow.collectLatest

internal class IncomingLinkCollector(
    private val eventBus: EventBus,
    private val uriDispatcher: UriDispatcher,
    private val context: Context,
    private val screenState: ColorScheme,
    private val membershipClient: MembershipClient,
    private val premiumFlag: MutableState<Boolean>,
    private val unlockedFlag: MutableState<Boolean>,
    private val subscribedFlag: MutableState<Boolean>,
) {
    suspend fun collect() {
        // A new DeepLinkRouter is built for every event. collectLatest cancels the handling of an
        // earlier event still suspended, such as a membership call, as soon as a newer event
        // arrives.
        eventBus.events.collectLatest { event ->
            DeepLinkRouter(
                eventBus = eventBus,
                uriDispatcher = uriDispatcher,
                context = context,
                screenState = screenState,
                membershipClient = membershipClient,
                premiumFlag = premiumFlag,
                unlockedFlag = unlockedFlag,
                subscribedFlag = subscribedFlag,
            ).handle(event)
        }
    }
}
