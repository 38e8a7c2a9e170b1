/*
 * Groups a sitemap with a mutable list of its annotations.
 */
package app.database.entities

data class SitemapWithAnnotations(
    val sitemap: Sitemap,
    val annotations: ArrayList<Annotation>
)
