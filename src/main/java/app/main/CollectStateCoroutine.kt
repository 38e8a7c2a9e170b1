/*
 * Reads the event stream from the activity's view model, wraps it in Q_2 and passes it to r_2.j
 * together with a ForwardValueCoroutine built around the given state flow.
 */
package app.main

import com.nortavan.app.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import vd.Q_2
import vd.r_2

class CollectStateCoroutine(
    val activity: MainActivity,
    val stateFlow: MutableStateFlow<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val events = activity.viewModel.events
        r_2.j(Q_2(events), ForwardValueCoroutine(stateFlow))
    }
}
