/*
 * Suspend batch insert and delete of merchandise lists, plus a read returning every stored
 * merchandise row.
 */
package dao

import app.database.entities.Merchandise

/** FADatabase.merchandiseDao(); implemented by DataLoader (3). */
interface MerchandiseDao {
    suspend fun insertMerchandise(merchandise: List<Merchandise>)
    suspend fun getAll(): List<Merchandise>
    suspend fun deleteMerchandise(merchandise: List<Merchandise>)
}
