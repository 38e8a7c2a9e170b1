/*
 * Two shared single-argument lambdas whose index picks the behaviour. INSTANCE casts its argument
 * to z_2, so any other type throws, and sets h and i false and f true. FACTORY does nothing.
 */
package app.workers

import Wd.A_2
import Wd.z_2
import kotlin.jvm.internal.Lambda

class ScopeConfigurer(arity: Int, private val index: Int) : Lambda<Unit>(arity), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val builder = value as z_2
                builder.h = false
                builder.i = false
                builder.f = true
            }
            // Receives an A_2 and leaves it untouched
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ScopeConfigurer(1, 0)

        @JvmField
        val FACTORY = ScopeConfigurer(1, 1)
    }
}
