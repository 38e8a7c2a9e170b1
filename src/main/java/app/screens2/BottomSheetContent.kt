/*
 * Composable body for a sheet column. When sizeCount is nonzero, it remembers a dismiss callback
 * built from scope, sheetState and onClose, then passes it to ConditionalDialog along with
 * merchandise, the count, currency and onItem. A zero count emits nothing.
 */
package app.screens2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import java.util.Currency
import kotlinx.coroutines.CoroutineScope

class BottomSheetContent(
    private val sizeCount: Int,
    private val merchandise: WishlistViewModel,
    private val currency: Currency,
    private val onItem: (Any?) -> Any?,
    private val scope: CoroutineScope,
    private val sheetState: H0.v1_2,
    private val onClose: () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        val composer = p2
        // Skips only when p3 and 17 equals 16 (lowest bit clear, bit 4 set) and the composer
        // permits skipping.
        if ((p3 and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val count = sizeCount
        if (count != 0) {
            composer.startReplaceGroup(583716417)
            val shared = composer.changedInstance(scope) or composer.changed(sheetState) or composer.changed(onClose)
            var it = composer.rememberedValue()
            // Rebuilt if any of its three inputs changed or nothing is stored yet, so the callback
            // always matches the current scope, sheet state and close handler.
            if (shared || it === Composer.Empty) {
                val dismissAction = AnimationToolkit(scope, sheetState, onClose, 0)
                composer.updateRememberedValue(dismissAction)
                it = dismissAction
            }
            val onDone = it as () -> Unit
            composer.endReplaceGroup()

            ConditionalDialog(merchandise, count, currency, onItem, onDone, composer, 8)
        }
    }
}
