package app.database.entities

/** A row of performancesJunction: an artist playing in a performance. */
data class PerformanceArtistJunction(val performanceId: Int, val artistId: Int)
