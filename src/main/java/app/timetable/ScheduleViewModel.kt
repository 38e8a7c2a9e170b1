/*
 * Holds the timetable screen's settings and user actions, scheduling and favoriting performances
 * through the schedule repository, gated by canLikeAndSchedule. When the event has its timetable
 * enabled, construction loads the days in viewModelScope. It then sets currentlyScheduledNow to
 * whether the present moment lies between the first day's start and the last day's end.
 * DayScheduleCollector reads hourHeight and filterEmpty when it lays out a day.
 */
package app.timetable

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.entities.Favorite
import app.database.entities.Note
import app.database.entities.PerformanceWithDetails
import app.events.EventStatus
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase
import data.repository.ScheduleRepository
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ScheduleViewModel(
    database: FADatabase,
    event: FAEvent,
    zoom: Float,
    val canLikeAndSchedule: MutableState<Boolean>,
    val hourHeight: Float,
    val filterEmpty: Boolean
) : ViewModel() {
    val repository = database.repository<ScheduleRepository>()
    private val areaFlow = repository.areaList
    private val timeSlots: Flow<List<PerformanceWithDetails>> = repository.performanceList as Flow<List<PerformanceWithDetails>>
    private var job: Job? = null

    init {
        if (event.isTimetableEnabled == true) viewModelScope.launch {
            val days = repository.loadDays()
            if (days.isNotEmpty()) {
                val startTime = days.first().day.startTime
                val endTime = days.last().day.endTime
                if (startTime != null && endTime != null) {
                    val timestamp = Date()
                    try {
                        // Both bounds are inclusive.
                        currentlyScheduledNow.value = timestamp >= startTime && timestamp <= endTime
                    } catch (e: NullPointerException) {
                        // The state flow may not be initialized yet while the constructor is still running
                    }
                }
            }
        }
    }

    /**
     * Starts false and stays false when the timetable is disabled, no days exist or either bound
     * is null.
     */
    val currentlyScheduledNow = MutableStateFlow(false)
    private val zoomFlow = MutableStateFlow(ZoomLevel(zoom))

    /**
     * Writes a Note for the performance on Added, or removes its existing schedule entry on
     * Deleted, and returns state on success. Any other state gives Failed. A thrown error,
     * including Deleted on a performance with no schedule entry, is printed and gives Failed.
     * Without permission, nothing is written and NoPermission is returned.
     */
    suspend fun updateSchedule(performance: PerformanceWithDetails, state: EventStatus): EventStatus {
        if (canLikeAndSchedule.value)
            try {
                when (state) {
                    EventStatus.Added -> repository.scheduled.write(Note(performance.performance.id))
                    EventStatus.Deleted -> with(repository.scheduled) { this.eliminate(performance.scheduled!!) }
                    else -> return EventStatus.Failed
                }
                return state
            } catch (e: Exception) {
                e.printStackTrace()
                return EventStatus.Failed
            }
        return EventStatus.NoPermission
    }

    /**
     * Adds a Favorite when the performance has none and otherwise removes the existing one,
     * reporting Added or Deleted. Failed and NoPermission are handled the same way as in
     * updateSchedule.
     */
    suspend fun toggleSchedule(performance: PerformanceWithDetails): EventStatus {
        if (canLikeAndSchedule.value)
            try {
                with(performance.favorite) {
                    if (this == null)
                        repository.favorites.appendNew(Favorite(performanceId = performance.performance.id))
                    else
                        repository.favorites.eliminate(this)
                    return if (this == null) EventStatus.Added else EventStatus.Deleted
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return EventStatus.Failed
            }
        return EventStatus.NoPermission
    }

}
