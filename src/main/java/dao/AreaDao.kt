/*
 * Suspend batch insert and delete of areas and area-day junction rows, with a full read that
 * returns AreaWithDays records.
 */
package dao

import app.database.entities.Area
import app.database.entities.AreaDayJunction
import app.database.entities.AreaWithDays

/** FADatabase.areaDao(); implemented by TypedHolder. */
interface AreaDao {
    suspend fun insertAreas(areas: List<Area>)
    suspend fun insertJunctions(junctions: List<AreaDayJunction>)
    suspend fun getAll(): List<AreaWithDays>
    suspend fun deleteAreas(areas: List<Area>)
}
