package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Sitemap content (FADatabase.sitemapDao()). */
interface SitemapDao {
    suspend fun insertSitemaps(sitemaps: List<Sitemap>)
    suspend fun loadSitemaps(): List<Sitemap>
    suspend fun deleteSitemaps(sitemaps: List<Sitemap>)
    fun sitemaps(): Flow<List<SitemapWithAnnotations>>
}
