package app.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The category is matched where InfoCategory.id equals this item's id.
 */
data class InfoWithCategory(
    @Embedded val item: InfoItem,
    @Relation(entity = InfoCategory::class, parentColumn = "id", entityColumn = "id")
    val category: InfoCategory
)
