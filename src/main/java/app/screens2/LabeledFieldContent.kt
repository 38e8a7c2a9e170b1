/*
 * One Function5 holds two composable bodies, and mode picks which one runs. Both compare three
 * arguments through changed bits before deciding to skip. Mode 0 passes a localized label into the
 * label slot, then shows a quantity field whose change handler is remembered once around value.
 * Every other mode shows a ClickableButton whose content uses ActionLabelContent with value cast
 * to ButtonStyle.
 */
package app.screens2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** Two composable lambdas sharing one class; [mode] selects the one that runs. */
class LabeledFieldContent(
    private val mode: Int,
    private val value: Any?,
) : Function5<Any?, Any?, Any?, Any?, Int, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Int): Any? {
        when (mode) {
            0 -> {
                val modifier = p1 as Modifier
                val label = p2 as Function3<String, Composer, Int, Unit>
                val quantityLabel = p3 as Function3<*, *, *, *>
                val composer = p4 as Composer
                val changed = p5
                // The argument slots use masks 6, 0x30 and 0x180, and each empty slot is filled by
                // comparison. For example, a new label instance adds 32, and an unchanged
                // quantityLabel adds 128.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(modifier)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changedInstance(label)) 32 else 16
                }
                if ((changed and 0x180) == 0) {
                    dirty = dirty or if (composer.changedInstance(quantityLabel)) 256 else 128
                }
                // Skips only when dirty and 0x493 equals 1170, that is, the lowest bit is clear
                // and bits 2, 16, 128 and 1024 are all set.
                if ((dirty and 0x493) == 1170 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    label.invoke(stringResource(2131951999, composer), composer, dirty and 0x70)
                    val fieldModifier = androidx.compose.foundation.layout.c_2.a.m(modifier)
                    composer.startReplaceGroup(-348973857)
                    var onChange = composer.rememberedValue()
                    // Remembered with no key, so the change action is built on first composition
                    // and keeps the value it captured while this group stays composed.
                    if (onChange === Composer.Empty) {
                        onChange = QuantityChangeAction(value as L0.i0_2, 0)
                        composer.updateRememberedValue(onChange)
                    }
                    val onQuantityChange = onChange as (Any?) -> Any?
                    composer.endReplaceGroup()
                    // The quantityLabel bits stay under 0x380, which is also QuantityField's third
                    // slot, and 0xc00 is ORed in for the fourth slot.
                    QuantityField(fieldModifier, 0, quantityLabel, onQuantityChange, composer, dirty and 0x380 or 0xc00)
                }
            }

            else -> {
                // For other modes, the enabled flag and the label are compared by value, and the
                // action by instance, in the same three slots.
                val enabled = p1 as Boolean
                val label = p2 as String
                val action = p3 as () -> Unit
                val composer = p4 as Composer
                val changed = p5
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(enabled)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(label)) 32 else 16
                }
                if ((changed and 0x180) == 0) {
                    dirty = dirty or if (composer.changedInstance(action)) 256 else 128
                }
                if ((dirty and 0x493) == 1170 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Flags are regrouped for ClickableButton. The action bits (dirty shr 6, mask
                    // 0xe) move to slot 0, and the enabled bits (dirty shl 9, mask 0x1c00) move to
                    // slot 3, plus 0x30000.
                    ClickableButton(
                        action,
                        null,
                        null,
                        enabled,
                        T0.b_2.c(1163079842, composer, ActionLabelContent(label, value as ButtonStyle)),
                        composer,
                        (dirty shr 6) and 0xe or 0x30000 or ((dirty shl 9) and 0x1c00),
                        22,
                    )
                }
            }
        }
        return Unit
    }
}
