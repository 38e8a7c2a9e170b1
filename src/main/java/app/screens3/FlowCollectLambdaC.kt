/*
 * Calls the suspending hide() on the held SheetState to close its sheet; the CoroutineScope
 * argument is never used.
 */
package app.screens3

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
class FlowCollectLambdaC(val state: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.hide()
    }

}
