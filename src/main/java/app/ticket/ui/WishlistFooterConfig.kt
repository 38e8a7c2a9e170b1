/*
 * Holds a footer's title, total and optional content, with equals, hashCode and toString over all
 * three.
 */
package app.ticket.ui

import app.contentunavailable.ConfigItem

class WishlistFooterConfig(
    val title: String,
    val total: String,
    val content: String?,
) : ConfigItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WishlistFooterConfig) return false
        if (title != other.title) return false
        if (total != other.total) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + total.hashCode()
        // Null content adds 0, so two footers that both lack content and share title and total
        // hash and compare alike.
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FAStoreWishlistFooterConfiguration(title=$title, total=$total, content=$content)"
    }
}
