/*
 * Draws a Text label for a button row, choosing the string resource by variant: 0 shows get_help,
 * 1 shows agree, 2 shows marked_paid, and any other value shows agree. The four shared instances
 * in the companion object cover every branch, and Agree and AgreeSecondary show the same text.
 * Every branch applies the same skip check on u and t.skipping before drawing.
 */
package app.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.nortavan.idt.membership.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.ui.ComposeBridge

/**
 * variant is fixed at construction, so each instance always draws the same string.
 */
class TextButtonLabel(private val variant: Int) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: RowScope, t: Composer, u: Int) {
        when (variant) {
            0 -> {
                // Drawing is skipped only when bit 0x10 of u is set, bit 0x01 is clear and t.skipping
                // is true. For example, u = 16 can skip, while u = 17 always draws.
                if ((u and 0x11) == 16 && t.skipping) {
                    t.skipToGroupEnd()
                } else {
                    ComposeBridge.call(t, 0) {
                        Text(stringResource(R.string.get_help))
                    }
                }
            }
            1 -> {
                if ((u and 0x11) == 16 && t.skipping) {
                    t.skipToGroupEnd()
                } else {
                    ComposeBridge.call(t, 0) {
                        Text(stringResource(R.string.agree))
                    }
                }
            }
            2 -> {
                if ((u and 0x11) == 16 && t.skipping) {
                    t.skipToGroupEnd()
                } else {
                    ComposeBridge.call(t, 0) {
                        Text(stringResource(R.string.marked_paid))
                    }
                }
            }
            else -> {
                if ((u and 0x11) == 16 && t.skipping) {
                    t.skipToGroupEnd()
                } else {
                    ComposeBridge.call(t, 0) {
                        Text(stringResource(R.string.agree))
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val GetHelp = TextButtonLabel(0)
        @JvmField
        val Agree = TextButtonLabel(1)
        @JvmField
        val MarkedPaid = TextButtonLabel(2)
        @JvmField
        val AgreeSecondary = TextButtonLabel(3)
    }

}
