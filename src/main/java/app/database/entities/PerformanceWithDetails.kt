/*
 * Bundles a performance with its area, day, artists, optional favorite and scheduled note.
 */
package app.database.entities

data class PerformanceWithDetails(
    val performance: Performance,

    val area: Area,

    val day: Day,

    val artists: ArrayList<Artist>,

    val favorite: Favorite?,

    val scheduled: Note?,
)
