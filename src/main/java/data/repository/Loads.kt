package data.repository

import app.database.entities.DayWithDetails
import app.database.entities.InfoWithCategory
import app.database.entities.TicketWithCategory

/** The one-shot read that ContentSyncer and ScheduleViewModel make on ScheduleRepository. */
interface DayLoads {
    suspend fun loadDays(): List<DayWithDetails>
}

/** The one-shot read that ContentSyncer makes on InfoRepository. */
interface InfoLoads {
    suspend fun loadInfo(): List<InfoWithCategory>
}

/** The one-shot read that ContentSyncer makes on TicketRepository. */
interface TicketLoads {
    suspend fun loadTickets(): List<TicketWithCategory>
}
