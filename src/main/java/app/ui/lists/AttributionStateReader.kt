/*
 * The kind picks the action: kind 0 writes true, kinds 1 and 2 write false and return Unit, and
 * kind 8 and every other kind read the value back with a cast.
 */
package app.ui.lists

import androidx.compose.runtime.MutableState

/**
 * AttributionStateReader — Reads or updates the captured snapshot state.
 */
class AttributionStateReader(
    private val state: MutableState<Any?>,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> { state.value = true; Unit as Any? }
            1, 2 -> { state.value = false; Unit as Any? }
            // A value of the wrong type throws ClassCastException. In the else branch, a null
            // value also throws.
            8 -> state.value as List<Any>?
            else -> state.value as Boolean
        }
    }
}
