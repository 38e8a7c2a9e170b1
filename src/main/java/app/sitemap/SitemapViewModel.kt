package app.sitemap

import androidx.lifecycle.ViewModel
import androidx.room.h_2
import androidx.room.u_2
import app.data.LocalRepository
import app.database.dao.SitemapDaoImpl
import app.agenda.SitemapQueryCallable
import data.repository.InfoRepository
import data.repository.SitemapRepository
import com.nortavan.core.database.FADatabase
import com.nortavan.core.database.FADatabase_Impl
import vd.l

class SitemapViewModel(
    database: FADatabase,
    kind: Int
) : ViewModel() {

    val repository: LocalRepository

    val sitemaps: l<*>

    init {
        // kind 1 observes the sitemaps, any other value the info categories
        when (kind) {
            1 -> {
                val sitemapRepository = database.localRepository(SitemapRepository::class) as SitemapRepository
                repository = sitemapRepository
                sitemaps = sitemapRepository.sitemaps
            }
            else -> {
                val infoRepository = database.localRepository(InfoRepository::class) as InfoRepository
                repository = infoRepository
                sitemaps = infoRepository.categories
            }
        }
    }

    fun observeSitemap(sitemapId: Int): l<*> {
        // This only works when the model was built with kind 1. Otherwise repository is an
        // InfoRepository and the cast throws ClassCastException.
        val dao = (repository as SitemapRepository).dao as SitemapDaoImpl
        val query = u_2.e(1, "SELECT * FROM sitemaps WHERE id = ?")
        // Placeholder indices start at 1, and index 1 is the query's only placeholder.
        query.L(1, sitemapId)
        val tables = arrayOf("annotationsJunction", "annotations", "sitemaps")
        val callable = SitemapQueryCallable(dao, query, 0)
        return h_2.a(dao.db as FADatabase_Impl, tables, callable)
    }
}
