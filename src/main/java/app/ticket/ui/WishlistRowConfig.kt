/*
 * Describes one wishlist row by value: equals and hashCode cover the seven constructor properties
 * plus baseModifier, and toString prints a fixed index of 0.
 */
package app.ticket.ui

import app.contentunavailable.ConfigItem

class WishlistRowConfig(
    val name: String,
    val price: String,
    val articleId: String,
    val quantity: Int,
    val size: String,
    val image: T0.a_2?,
    val removeAction: Yb.a_2,
) : ConfigItem {
    /**
     * Set to X0.m_2.a for every instance rather than taken from the constructor, so its equality
     * check and hash term match across all rows.
     */
    val baseModifier: X0.p_2 = X0.m_2.a

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WishlistRowConfig) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (articleId != other.articleId) return false
        if (quantity != other.quantity) return false
        if (size != other.size) return false
        if (baseModifier != other.baseModifier) return false
        if (image != other.image) return false
        // removeAction is compared too, so two rows for the same article but with different remove
        // actions are unequal.
        if (removeAction != other.removeAction) return false
        return true
    }

    override fun hashCode(): Int {
        // the row index is always 0
        var result = 0.hashCode()
        // With the zero seed, result here is just name.hashCode(); a null image later adds 0.
        result = 31 * result + name.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + articleId.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + baseModifier.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + removeAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "FAStoreWishlistRowConfiguration(index=0, name=$name, price=$price, articleId=$articleId, quantity=$quantity, size=$size, baseModifier=$baseModifier, image=$image, removeAction=$removeAction)"
    }
}
