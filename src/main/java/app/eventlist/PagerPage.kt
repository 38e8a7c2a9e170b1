/*
 * Draws page p2 of a pager from the day at that position in listState.value. Index 0 shows
 * DaySchedules.DaySchedule and any other index shows DayLists.DayList, each given the day's id,
 * viewModel and event. A p2 past the end of the list throws from List.get.
 */
package app.eventlist

import app.database.entities.DayWithDetails
import app.daylist.DayLists
import app.dayschedule.DaySchedules
import app.timetable.ScheduleViewModel
import com.nortavan.core.content.objects.FAEvent

class PagerPage(val viewModel: ScheduleViewModel, val event: FAEvent, val listState: L0.d0_2<List<DayWithDetails>>, val index: Int)
    : Function4<s0.w_2, Int, L0.r_2, Int,  Unit> {
    override fun invoke(p1: s0.w_2, p2: Int, p3: L0.r_2, p4: Int) {
        when (index) {
            0 -> {
                val d = listState.value[p2]
                DaySchedules.DaySchedule(d.day.id, 0, viewModel, p3, event)
            }
            else -> {
                val d = listState.value[p2]
                DayLists.DayList(d.day.id, 0, viewModel, p3, event)
            }
        }
    }
}
