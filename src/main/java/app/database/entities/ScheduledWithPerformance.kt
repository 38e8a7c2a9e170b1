/*
 * Pairs a scheduled Note with its PerformanceWithDetails.
 */
package app.database.entities

data class ScheduledWithPerformance(
    val scheduled: Note,
    val performance: PerformanceWithDetails
)
