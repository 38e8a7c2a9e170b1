package app.ui

import L0.d0_2
import androidx.room.h_2
import androidx.room.u_2
import app.sitemap.MappedFlow
import app.sitemap.SitemapViewModel
import com.nortavan.core.database.FADatabase_Impl
import data.dao.InfoCategoryDao
import data.dao.InfoCategoryQuery
import data.repository.InfoRepository
import sd.z_2
import vd.g_2
import vd.h0_2
import vd.i_2
import vd.r_2

/** Loads the info categories of [group] and keeps [categoriesState] updated with them. */
class InfoCategoryLoader(
    val repository: SitemapViewModel,
    val group: String,
    val categoriesState: d0_2,
) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        val categories = (repository.repository as InfoRepository).categories as InfoCategoryDao

        // Bind positions start at 1, so [group] fills the query's only placeholder.
        val query = u_2.e(1, "SELECT * FROM infoCategories WHERE `group` = ? ORDER BY sort ASC")
        query.r(1, group)
        // Both tables are observed, so a write to either one re-runs the query and emits a fresh
        // list.
        val tables = arrayOf("info", "infoCategories")
        val callable = InfoCategoryQuery(categories, query, 0)
        val roomFlow = h_2.a(categories.source as FADatabase_Impl, tables, callable)

        var categoriesFlow: i_2 = MappedFlow(roomFlow, 0)
        // Only pass on values that differ from the previous one.
        if (categoriesFlow !is h0_2) {
            categoriesFlow = g_2(categoriesFlow, r_2.a)
        }
        // Collecting suspends here while the flow keeps emitting.
        r_2.j(categoriesFlow, CategoriesCollector(categoriesState, null))
    }
}
