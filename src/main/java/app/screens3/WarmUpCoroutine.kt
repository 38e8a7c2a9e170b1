/*
 * Hides the wrapped SheetState when run as a coroutine block and returns only after the hide
 * finishes; the scope argument is ignored.
 */
package app.screens3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that drives the given sheet state.
 */
@OptIn(ExperimentalMaterial3Api::class)
class WarmUpCoroutine(
    private val state: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
