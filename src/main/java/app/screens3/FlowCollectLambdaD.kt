package app.screens3

import androidx.compose.material3.SheetState as v1_2
import kotlinx.coroutines.CoroutineScope as z_2
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
class FlowCollectLambdaD(val state: v1_2) : suspend (z_2) -> Unit {
    /**
     * The scope is ignored; only b on the captured state runs.
     */
    override suspend fun invoke(scope: z_2) {
        state.hide()
    }

}
