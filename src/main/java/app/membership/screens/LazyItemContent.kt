/*
 * Draws one entry of an indexed list: the element at index is cast according to kind and paired
 * with a click callback built from onClick. Kind 0 wraps onClick in a MappingFunction, while other
 * kinds use a BoundCallback that carries the string, so that callback also depends on the item. A
 * callback is built only when the f checks are true or L() returns the sentinel empty, and it is
 * then passed to g0.
 */
package app.membership.screens

import H0.c0_2
import H0.t_2
import L0.r_2
import X0.m_2
import app.callbacks.BoundCallback
import app.screens2.MappingFunction
import app.items.MessageItems
import com.nortavan.core.html.elements.LabelLambda
import com.nortavan.idt.membership.core.serializables.Message
import e1.H_2
import e1.O_2
import j0.u_2
import kotlin.jvm.internal.Lambda
import o0.U_2

// List item content: kind 0 shows a message row, any other kind shows a bordered button for a string item.
internal class LazyItemContent(
    private val items: List<*>,
    private val onClick: (Any?) -> Unit,
    private val kind: Int
) : Lambda<Unit>(4), (androidx.compose.foundation.lazy.a_2, Int, r_2, Int) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.a_2, index: Int, composer: r_2, changed: Int) {
        val empty = L0.n_2.a
        // dirty adds the f(scope) and d(index) results only where changed leaves those bits clear.
        // For example, changed = 128 with both checks false gives 128 | 2 | 16 = 146, which
        // matches the test below, so if A() is also true the method calls P() and draws nothing.
        // With changed = 0 and d(index) true, dirty is 34, which never matches.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (!composer.f(scope)) 2 else 4)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        if ((dirty and 0x93) == 146 && composer.A()) {
            composer.P()
            return
        }
        when (kind) {
            0 -> {
                // For kind 0 each element must be a Message, or this cast throws.
                val message = items[index] as Message
                composer.W(-1954219379)
                composer.W(906792517)
                val clickChanged = composer.f(onClick)
                var messageClick = composer.L()
                if (clickChanged || messageClick === empty) {
                    messageClick = MappingFunction(2, onClick)
                    composer.g0(messageClick)
                }
                val itemClick = messageClick as (Any?) -> Unit
                composer.r(false)
                MessageItems.messageItem(message, itemClick, composer, 0)
                composer.r(false)
            }
            else -> {
                // For other kinds each element must be a String, and the same string feeds both
                // the BoundCallback and the LabelLambda label.
                val item = items[index] as String
                composer.W(612699564)
                val shape = H_2.a
                val zero = 0f
                val contentPadding = U_2(zero, zero, zero, zero)
                val modifier = androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.c_2.b(m_2.a, 1.0f), 0.5625f, true
                )
                val defaultPadding = t_2.a
                val containerColor = e1.r_2.d
                val contentColor = e1.r_2.f
                val colors = t_2.e(containerColor, contentColor, composer)
                t_2.d(true, composer)
                val border = u_2(2f, O_2(contentColor))
                composer.W(1128143510)
                // Both f checks always run, because or on Booleans does not short-circuit.
                val clickChanged = composer.f(onClick) or composer.f(item)
                var itemClick = composer.L()
                if (clickChanged || itemClick === empty) {
                    itemClick = BoundCallback(onClick, 21, item)
                    composer.g0(itemClick)
                }
                val buttonClick = itemClick as () -> Unit
                composer.r(false)
                c0_2.f(
                    buttonClick, modifier, false, shape, colors, border, contentPadding,
                    T0.b_2.c(980712589, composer, LabelLambda(item, 1)), composer, 817892400, 292
                )
                composer.r(false)
            }
        }
    }
}
