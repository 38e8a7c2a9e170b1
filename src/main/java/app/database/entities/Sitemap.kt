/*
 * Holds a sitemap's name, boundary, optional style, image and tileset references, and sort order.
 */
package app.database.entities

import com.nortavan.core.database.entities.Sitemap.Boundary

data class Sitemap(
    val id: Int,
    val name: String,
    val boundary: Boundary,
    val styleUrl: String?,
    val imageUrl: String?,
    val tilesetId: String?,
    val sort: Int
)
