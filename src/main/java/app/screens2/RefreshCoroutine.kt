package app.screens2

import androidx.compose.material3.SheetState as v1_2
import kotlinx.coroutines.CoroutineScope as z_2
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Each invocation calls refresher.b() once.
 */
@OptIn(ExperimentalMaterial3Api::class)
class RefreshCoroutine(val refresher: v1_2) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        refresher.hide()
    }
}
