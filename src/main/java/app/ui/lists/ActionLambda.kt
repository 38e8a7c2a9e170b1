/*
 * Runs the stored no-argument block and picks the return value by kind. Kinds 0 to 2 return Unit,
 * kinds 3 and 4 return true, and kind 5 clamps the block's numeric result into 0 to 1.
 */
package app.ui.lists

class ActionLambda(block: Function0<*>, kind: Int) : Function0<Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val block: Function0<*>

    init {
        this.kind = kind
        this.block = block
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                block.invoke()
                return Unit
            }

            1 -> {
                block.invoke()
                return Unit
            }

            2 -> {
                block.invoke()
                return Unit
            }

            3 -> {
                block.invoke()
                return true
            }

            4 -> {
                block.invoke()
                return true
            }

            5 -> {
                return (block.invoke() as Number).toFloat().coerceIn(0.0f, 1.0f)
            }

            else -> {
                // For any other kind, a result of 0.99 gives 0.3, while 1.0 or more gives 1.0. A
                // result that is not a Number fails the cast.
                return if (!(
                        (block.invoke() as Number).toFloat() >= 1.0f
                                )
                ) 0.3f else 1.0f
            }
        }
    }
}
