package ui.sizes

import e1.H_2
import e1.S_2
import t1.W_2
import t1.Y_2

/**
 * Initializers for the lazily created default size values.
 */
class SizeFactory(private val kind: Int) : () -> Any {

    /**
     * Kind 0 wraps Y_2.b(1f, 1f); any other kind wraps H_2.i(0f, 0f).
     */
    override fun invoke(): Any = when (kind) {
        0 -> W_2(Y_2.b(1f, 1f))
        else -> S_2(H_2.i(0f, 0f))
    }

    companion object {
        val pixelSizeFactory = SizeFactory(0)
        val dpSizeFactory = SizeFactory(1)
    }
}
