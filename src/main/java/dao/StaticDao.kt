package dao

import app.database.entities.Static

/** FADatabase.staticDao() (declared there as app.agenda.Marker); implemented by VariantHolder. */
interface StaticDao {
    suspend fun insert(page: Static)
}
