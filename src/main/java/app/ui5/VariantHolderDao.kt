package app.ui5

import app.agenda.*
import app.database.entities.Static
import com.nortavan.core.database.FADatabase_Impl
import kotlinx.coroutines.flow.Flow

/**
 * The Static DAO role of VariantHolder (type 6): [left] is the database. The other roles of the
 * merged class stay in VariantHolder.kt.
 */
class VariantHolder(database: FADatabase_Impl) : Marker {
    @JvmField
    val type: Int = 6

    @JvmField
    var left: Any? = database

    private val db get() = left as FADatabase_Impl

    override suspend fun insert(page: Static) = db.write(listOf(
        "INSERT OR REPLACE INTO `static` (`id`,`privacy`,`about`) VALUES (?,?,?)" to arrayOf<Any?>(page.id, page.privacy, page.about)))

    /** The one static row, id 1; null while none is stored. */
    override fun page(): Flow<Static?> = db.watch(arrayOf("static")) {
        db.readList("SELECT * FROM static WHERE id = 1 LIMIT 1") { it.static() }.firstOrNull()
    }
}
