/*
 * Holds optional privacy and about texts under an id.
 */
package app.database.entities

data class Static(
    val id: Int,
    val privacy: String?,
    val about: String?
)
