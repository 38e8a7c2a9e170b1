/*
 * Composable body that passes a localized string to the label slot, then lists viewModel.sizes
 * through EventsListSizes. The selection callback is built once from selectedSize and then reused.
 * Modifier, label and sizeLabel are compared through changed bits before deciding whether to skip.
 */
package app.screens2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

class LabeledSizeField(
    private val viewModel: MerchandiseDetails,
    private val selectedSize: MutableState<Any?>,
) : Function5<Modifier, Function3<String, Composer, Int, Unit>, Function3<*, *, *, *>, Composer, Int, Any?> {
    override fun invoke(
        modifier: Modifier,
        label: Function3<String, Composer, Int, Unit>,
        sizeLabel: Function3<*, *, *, *>,
        composer: Composer,
        changed: Int,
    ): Any? {
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changedInstance(label)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composer.changedInstance(sizeLabel)) 256 else 128
        }
        // Skips only when dirty and 0x493 equals 1170: lowest bit clear, and bits 2, 16, 128 and
        // 1024 set.
        if ((dirty and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            label.invoke(stringResource(2131952001, composer), composer, dirty and 0x70)
            val details = viewModel
            composer.startReplaceGroup(-348988773)
            var onSelect = composer.rememberedValue()
            // Has no key, so the callback is created on first composition and reused afterwards.
            if (onSelect === Composer.Empty) {
                onSelect = UpdateStateAction(selectedSize, 3)
                composer.updateRememberedValue(onSelect)
            }
            val onSizeSelected = onSelect as (Any?) -> Any?
            composer.endReplaceGroup()
            // The sizeLabel bits stay in slot 2 (0x380). The modifier bits shift from slot 0 to
            // slot 1 (shl 3, mask 0x70), and 0xc00 is added for slot 3.
            EventsListSizes(
                details.sizes,
                modifier,
                sizeLabel,
                onSizeSelected,
                composer,
                dirty and 0x380 or ((dirty shl 3) and 0x70 or 0xc00),
            )
        }
        return Unit
    }
}
