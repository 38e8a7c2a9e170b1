/*
 * Not a table; the query columns g, sort and title fill these three fields.
 */
package app.database.entities

import androidx.room.ColumnInfo

data class InfoGroup(@ColumnInfo(name = "g") val group: String,
                     @ColumnInfo(name = "sort") val groupSort: Int,
                     @ColumnInfo(name = "title") val groupTitle: String?)
