package app.database.entities

/** A row of scheduled: a performance the visitor put in their own schedule. */
data class Note(val performanceId: Int)
