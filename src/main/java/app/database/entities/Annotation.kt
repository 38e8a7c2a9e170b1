/*
 * Holds an annotation's id, name, category, coordinate, optional icon and info-view flag.
 */
package app.database.entities

import com.nortavan.core.database.entities.Annotation.Coordinate

data class Annotation(
    val id: Int,
    val name: String,
    val category: String,
    val coordinate: Coordinate,
    val icon: String?,
    val infoView: Boolean
)
