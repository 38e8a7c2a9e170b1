/*
 * InfoWrapper's hash combines the category hash times 31 plus the item hash; a null field counts
 * as 0.
 */
package app.sitemap

import app.database.entities.InfoCategory
import app.database.entities.InfoItem

data class InfoWrapper(
    val item: InfoItem?,
    val category: InfoCategory?
) {
    override fun hashCode(): Int {
        return (category?.hashCode() ?: 0) * 31 + (item?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "InfoWrapper(category=$category, item=$item)"
    }
}
