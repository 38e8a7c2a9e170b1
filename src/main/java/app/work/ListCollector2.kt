/*
 * Same as listCollector0, but the ListCollectorBlock gets 2 instead of 0.
 */
package app.work

import androidx.compose.runtime.MutableState

suspend fun listCollector2(scopeHolder: ScopeHolder, state: MutableState<Any?>) {
    val list = ArrayList<Any?>()
    scopeHolder.flow.collect(ListCollectorBlock(list, state, 2))
}
