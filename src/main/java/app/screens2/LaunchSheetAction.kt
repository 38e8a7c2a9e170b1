/*
 * Click handler that launches LaunchSheetLoader in scope with a new resultRef object. It then
 * registers LaunchSheetTask, which gets the same resultRef and onDone, to run once the job
 * completes normally, fails or is cancelled.
 */
package app.screens2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchSheetAction(
    private val scaffoldState: H0.v1_2,
    private val stateHolder: MutableState<Any?>,
    private val quantity: L0.i0_2,
    private val onDone: () -> Unit,
    private val submit: Function4<*, *, *, *, *>,
    private val viewModel: MerchandiseDetails,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        val resultRef = kotlin.jvm.internal.v_2()
        val job = scope.launch(
            block = LaunchSheetLoader(resultRef, submit, viewModel, scaffoldState, stateHolder, quantity, null),
        )
        job.invokeOnCompletion(LaunchSheetTask(resultRef, 7, onDone))
    }
}
