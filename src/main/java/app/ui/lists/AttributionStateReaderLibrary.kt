package app.ui.lists

import androidx.compose.runtime.MutableState

/**
 * Library part of the merged AttributionStateReader (kinds 3 to 7 read Compose and navigation
 * state through obfuscated names: a back stack filtered to composable destinations, lazy list and
 * grid interval content); nothing in the compile set builds these kinds. The app part, the
 * attribution dialog's show and hide clicks (kinds 0 to 2), is AttributionStateReader.kt.
 */
class AttributionStateReader(
    private val state: MutableState<Any?>,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            3 -> state.value as G0.h_2
            4 -> (state.value as List<i4.j_2>).filter { it.b.a == "composable" }
            5 -> p0.g_2(state.value as (Any?) -> Unit)
            6 -> q0.h_2(state.value as (Any?) -> Unit)
            7 -> (state.value as () -> r0.y_2)()
            else -> state.value as Boolean
        }
    }
}
