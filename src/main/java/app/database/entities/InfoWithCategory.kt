package app.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The category is matched where InfoCategory.id equals this item's categoryId.
 */
data class InfoWithCategory(
    @Embedded val item: InfoItem,
    @Relation(entity = InfoCategory::class, parentColumn = "categoryId", entityColumn = "id")
    val category: InfoCategory
)
