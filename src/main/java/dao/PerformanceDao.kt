/*
 * Suspend batch writes of performances and their performance-artist junction rows, batch delete of
 * performances, and a full read returning PerformanceWithDetails records.
 */
package dao

import app.database.entities.Performance
import app.database.entities.PerformanceArtistJunction
import app.database.entities.PerformanceWithDetails

/** FADatabase.performanceDao(); implemented by z_2 (17). */
interface PerformanceDao {
    suspend fun insertPerformances(performances: List<Performance>)
    suspend fun insertJunctions(junctions: List<PerformanceArtistJunction>)
    suspend fun getAll(): List<PerformanceWithDetails>
    suspend fun deletePerformances(performances: List<Performance>)
}
