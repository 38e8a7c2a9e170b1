/*
 * Suspend batch insert and delete of info item lists, with no read.
 */
package dao

import app.database.entities.InfoItem

/** FADatabase.infoDao(); implemented by DataLoader (2). */
interface InfoDao {
    suspend fun insertItems(items: List<InfoItem>)
    suspend fun deleteItems(items: List<InfoItem>)
}
