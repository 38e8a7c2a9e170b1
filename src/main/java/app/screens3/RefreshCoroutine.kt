/*
 * Suspends until the wrapped SheetState is hidden; the scope argument is unused, so it runs only
 * from a coroutine.
 */
package app.screens3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that drives the given sheet state.
 */
@OptIn(ExperimentalMaterial3Api::class)
class RefreshCoroutine(
    private val state: SheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
