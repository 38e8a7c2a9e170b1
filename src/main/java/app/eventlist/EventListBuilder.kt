/*
 * Registers every area in itemsState.value with p1.v, passing the count, an ItemKey over the list
 * with variant 2 and an ItemRow wrapped in T0.a_2. A null list throws at the !! dereference.
 */
package app.eventlist

import app.contentunavailable.ContentUnavailableSpec
import app.database.entities.AreaWithPerformances
import app.lists.ItemKey

class EventListBuilder(val itemsState: L0.d0_2<List<AreaWithPerformances>?>, val index: Int, val onItemClick: Function3<*, *, *, *>, val viewModel: ContentUnavailableSpec) :
    Function1<p0.g_2, Unit> {
    override fun invoke(p1: p0.g_2) {
        val items = itemsState.value!!
        val count = items.size
        p1.v(count, ItemKey(items, 2),
            T0.a_2(true, -1091073711, ItemRow(items, index, onItemClick, viewModel, itemsState)))
    }
}
