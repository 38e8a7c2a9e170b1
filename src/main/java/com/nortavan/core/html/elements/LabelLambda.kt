/*
 * Implements a Compose content lambda as a plain three-argument function. invoke receives the slot
 * argument, the Composer and the changed-bits value, then branches on kind. Each branch first
 * checks whether this recomposition can be skipped and otherwise emits content that shows text.
 * text and kind are fixed when the object is built.
 */
package com.nortavan.core.html.elements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier

// Composable content showing [text]; [kind] 0 is the label variant, any other value the outlined button content.
class LabelLambda(private val text: String, private val kind: Int) : Function3<Any?, Any?, Any?, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(argument: Any?, composerArgument: Any?, changedArgument: Any?) {
        when (kind) {
            0 -> {
                // Only a type check: kind 0 requires a String argument, and a value of any other
                // type throws ClassCastException.
                argument as String
                val composer = composerArgument as Composer
                val changed = (changedArgument as Number).toInt()
                // Masking with 0x11 keeps bits 0 and 4. A result of 16 means bit 4 is set and bit
                // 0 is clear, so when the composer is also skipping, the body is skipped to the
                // end of its group.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads the current LocalContentInfo from the composition, and its modifier is
                    // passed on to the emitted text.
                    val contentInfo = composer.consume(LocalContentInfo)
                    val modifier: Modifier = androidx.compose.foundation.layout.c_2.c.m(contentInfo.modifier)
                    R4.p_2.c(text, null, modifier, composer, 1572912, 4024)
                }
            }
            else -> {
                // In this branch the argument must be a RowScope, or the cast throws
                // ClassCastException.
                argument as RowScope
                val composer = composerArgument as Composer
                val changed = (changedArgument as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    a.a_2.c(
                        0.0f, 0.0f, 0, 100663728, 7928, composer, null, androidx.compose.foundation.layout.c_2.c,
                        null, null, text, null, t1.j_2.e, false
                    )
                }
            }
        }
    }
}
