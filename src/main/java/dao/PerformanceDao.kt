package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Performance content (FADatabase.performanceDao()). */
interface PerformanceDao {
    suspend fun insertPerformances(performances: List<Performance>)
    suspend fun insertPerformanceJunctions(junctions: List<PerformanceArtistJunction>)
    suspend fun loadPerformances(): List<Performance>
    suspend fun deletePerformances(performances: List<Performance>)
    fun performancesOfDay(dayId: Int): Flow<List<PerformanceWithDetails>>
    fun performancesOfArea(areaId: Int): Flow<List<PerformanceWithDetails>>
}
