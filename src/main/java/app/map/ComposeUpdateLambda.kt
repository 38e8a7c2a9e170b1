package app.map

import L0.r_2
import X0.p_2
import ac.b_2
import kotlin.jvm.internal.Lambda

/**
 * Recomposition lambda that calls [b_2.d] again with the captured arguments.
 */
class ComposeUpdateLambda(
    val modifier: p_2,
    val color: Long,
    val flags: Int,
    val offset: Long,
    val changed: Int
) : Lambda<Unit>(2), Function2<r_2, Int, Unit> {
    override fun invoke(composer: r_2, ignored: Int) {
        // Bit 0 of changed is always set before b_2.d is called again, and the Int argument passed
        // in is ignored.
        val i = changed or 1
        b_2.d(modifier, color, flags, offset, composer, i)
    }
}
