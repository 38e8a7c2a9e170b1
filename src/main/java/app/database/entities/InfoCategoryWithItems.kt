package app.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Items are matched where InfoItem.categoryId equals this category's id.
 */
data class InfoCategoryWithItems(
    @Embedded
    val category: InfoCategory,
    @Relation(entity = InfoItem::class, parentColumn = "id", entityColumn = "categoryId")
    val items: List<InfoItem>
)
