package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Area content (FADatabase.areaDao()). */
interface AreaDao {
    suspend fun insertAreas(areas: List<Area>)
    suspend fun insertAreaJunctions(junctions: List<AreaDayJunction>)
    suspend fun loadAreas(): List<Area>
    suspend fun deleteAreas(areas: List<Area>)
    fun areasOfDay(dayId: Int): Flow<List<Area>>
}
