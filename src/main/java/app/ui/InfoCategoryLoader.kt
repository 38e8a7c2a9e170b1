/*
 * Streams the info categories of one group from Room into a Compose state. invoke casts the view
 * model's repository to reach the category loader and builds an observable query flow. It maps
 * that flow, drops repeated values and hands each value to a collector bound to categoriesState.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.sitemap.MappedFlow
import app.sitemap.SitemapViewModel
import com.nortavan.core.database.FADatabase_Impl
import app.agenda.DataLoader
import app.agenda.GroupedTitleLoader
import data.repository.InfoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/** Loads the info categories of [group] and keeps [categoriesState] updated with them. */
class InfoCategoryLoader(
    val repository: SitemapViewModel,
    val group: String,
    val categoriesState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both casts throw ClassCastException if the repository or its categories have another
        // type.
        val categories = (repository.repository as InfoRepository).categories as DataLoader

        // The query has one bind argument, filled with group below, and returns rows in ascending
        // sort order.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM infoCategories WHERE `group` = ? ORDER BY sort ASC", 1)
        query.bindString(1, group)
        // The flow re-runs the query when either table changes, not only infoCategories.
        val tables = arrayOf("info", "infoCategories")
        val callable = GroupedTitleLoader(categories, query, 0)
        val roomFlow = CoroutinesRoom.createFlow(categories.source as FADatabase_Impl, false, tables, callable)

        var categoriesFlow: Flow<Any?> = MappedFlow(roomFlow, 0)
        // Only pass on values that differ from the previous one.
        if (categoriesFlow !is StateFlow) {
            categoriesFlow = categoriesFlow.distinctUntilChanged()
        }
        // collectLatest cancels the collector's work for an older value once a newer value
        // arrives.
        categoriesFlow.collectLatest(CategoriesCollector(categoriesState, null))
    }
}
