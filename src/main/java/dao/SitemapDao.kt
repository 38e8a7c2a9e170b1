/*
 * Suspend batch insert and delete of sitemap lists, plus a full read that returns
 * SitemapWithAnnotations records.
 */
package dao

import app.database.entities.Sitemap
import app.database.entities.SitemapWithAnnotations

/** FADatabase.sitemapDao(); implemented by DataLoader (7). */
interface SitemapDao {
    suspend fun insertSitemaps(sitemaps: List<Sitemap>)
    suspend fun getAll(): List<SitemapWithAnnotations>
    suspend fun deleteSitemaps(sitemaps: List<Sitemap>)
}
