package app.sitemap

import androidx.lifecycle.ViewModel
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import contract.Repository
import app.agenda.DataLoader
import app.database.entities.SitemapWithAnnotations
import app.agenda.SitemapQueryCallable
import data.repository.InfoRepository
import data.repository.SitemapRepository
import com.nortavan.core.database.FADatabase
import com.nortavan.core.database.FADatabase_Impl
import kotlinx.coroutines.flow.Flow

class SitemapViewModel(
    database: FADatabase,
    kind: Int
) : ViewModel() {

    /**
     * Assigned once in init; its concrete type depends on kind.
     */
    val repository: Repository

    /**
     * Holds the sitemaps flow when kind is 1, otherwise the info groups flow.
     */
    val sitemaps: Flow<*>

    init {
        // kind 1 observes the sitemaps, any other value the info groups
        when (kind) {
            1 -> {
                val sitemapRepository = database.localRepository(SitemapRepository::class) as SitemapRepository
                repository = sitemapRepository
                sitemaps = sitemapRepository.sitemaps
            }
            else -> {
                val infoRepository = database.localRepository(InfoRepository::class) as InfoRepository
                repository = infoRepository
                sitemaps = infoRepository.infoGroups
            }
        }
    }

    fun observeSitemap(sitemapId: Int): Flow<SitemapWithAnnotations?> {
        // Requires the view model to have been built with kind 1; otherwise this cast throws.
        val dao = (repository as SitemapRepository).database as DataLoader
        val query = RoomSQLiteQuery.acquire("SELECT * FROM sitemaps WHERE id = ?", 1)
        // Binds sitemapId to the single placeholder, whose index is 1-based.
        query.bindLong(1, sitemapId.toLong())
        // Room re-runs the query and emits again whenever any of these tables changes.
        val tables = arrayOf("annotationsJunction", "annotations", "sitemaps")
        val callable = SitemapQueryCallable(dao, query, 0)
        // False means the callable is not run inside a transaction.
        return CoroutinesRoom.createFlow(dao.source as FADatabase_Impl, false, tables, callable) as Flow<SitemapWithAnnotations?>
    }
}
