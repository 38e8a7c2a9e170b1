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
        // Kinds 0 to 2 write the state and return Unit; higher kinds cast the stored value,
        // throwing ClassCastException on a mismatched type.
        return when (kind) {
            0 -> { state.value = true; Unit as Any? }
            1, 2 -> { state.value = false; Unit as Any? }
            3 -> state.value as G0.h_2
            4 -> (state.value as List<i4.j_2>).filter { it.b.a == "composable" }
            5 -> p0.g_2(state.value as (Any?) -> Unit)
            6 -> q0.h_2(state.value as (Any?) -> Unit)
            7 -> (state.value as () -> r0.y_2)()
            8 -> state.value as List<Any>?
            else -> state.value as Boolean
        }
    }
}
