/*
 * Suspends until the given SheetState has hidden its sheet; the coroutine scope it receives is not
 * used.
 */
package app.screens2

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
class RefreshCoroutine(val refresher: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refresher.hide()
    }
}
