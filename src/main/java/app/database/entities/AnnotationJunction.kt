package app.database.entities

/** A row of annotationsJunction: an annotation shown on a sitemap. */
data class AnnotationJunction(val sitemapId: Int, val annotationId: Int)
