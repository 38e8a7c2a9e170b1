/*
 * Upserts Static pages through a Room database: the constructor keeps the database in left and an
 * insert-or-update adapter in right, and insert runs that adapter in a suspending transaction.
 */
package app.ui5

import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import app.agenda.DeleteTableStatement
import app.agenda.EntityWriteAdapter
import app.agenda.InsertAdapter
import app.database.entities.Static
import com.nortavan.core.database.FADatabase_Impl

class VariantHolder : app.agenda.Marker {
    @JvmField
    val type: Int

    @JvmField
    var left: Any? = null

    @JvmField
    var right: Any? = null

    constructor(database: FADatabase_Impl) {
        type = 6
        left = database
        EntityWriteAdapter(database, 1)
        DeleteTableStatement(database, 14)
        right = EntityUpsertionAdapter(InsertAdapter(database, 17), EntityWriteAdapter(database, 2))
    }

    /** Writes the static pages (row id 1 in practice): inserted, or updated when the id exists. */
    override suspend fun insert(page: Static) {
        // The casts rely on left and right still holding what the constructor stored; the true
        // flag makes Room run the write in a transaction.
        CoroutinesRoom.execute(left as FADatabase_Impl, true) { (right as EntityUpsertionAdapter<Any>).upsert(page) }
    }
}
