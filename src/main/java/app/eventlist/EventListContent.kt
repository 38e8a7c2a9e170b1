/*
 * Registers every performance in itemsState.value with p1.v and picks both the ItemKey variant and
 * the EventItemRow variant from index. A null list throws at the !! dereference.
 */
package app.eventlist

import app.contentunavailable.ContentUnavailableSpec
import app.database.entities.PerformanceWithDetails
import app.lists.ItemKey
import app.timetable.ScheduleViewModel
import com.nortavan.core.content.objects.FAEvent

class EventListContent(
    val itemsState: L0.d0_2<List<PerformanceWithDetails>?>,
    val toggle: ScheduleViewModel,
    val event: FAEvent,
    val viewModel: ContentUnavailableSpec,
    val index: Int,
) : Function1<p0.g_2, Unit> {
    override fun invoke(p1: p0.g_2) {
        val items = itemsState.value!!
        val count = items.size
        // Index 0 pairs key variant 1 with row variant 0, and index 1 pairs 3 with 1. Any other
        // index, such as 5, pairs 4 with 2.
        when (index) {
            0 -> {
                p1.v(count, ItemKey(items, 1),
                    T0.a_2(true, -1091073711, EventItemRow(items, toggle, event, viewModel, itemsState, 0)))
            }
            1 -> {
                p1.v(count, ItemKey(items, 3),
                    T0.a_2(true, -1091073711, EventItemRow(items, toggle, event, viewModel, itemsState, 1)))
            }
            else -> {
                p1.v(count, ItemKey(items, 4),
                    T0.a_2(true, -1091073711, EventItemRow(items, toggle, event, viewModel, itemsState, 2)))
            }
        }
    }
}
