/*
 * Carries the eight values a merchandise item is built from and compares them by content: equals
 * checks every constructor property, hashCode combines the same ones in declaration order, and
 * toString prints them all.
 */
package app.ticket.ui

import app.contentunavailable.ConfigItem

class MerchandiseItemConfig(
    val name: String,
    val price: String,
    val content: String?,
    val images: T0.a_2,
    val indicator: T0.a_2,
    val shopButton: T0.a_2,
    val wishlistButton: T0.a_2,
    val dismiss: Yb.a_2,
) : ConfigItem {

    /**
     * Checks stop at the first differing property; a property added to the constructor must go
     * both here and into hashCode, or equal instances could hash differently and break hash-based
     * lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MerchandiseItemConfig) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (content != other.content) return false
        if (images != other.images) return false
        if (indicator != other.indicator) return false
        if (shopButton != other.shopButton) return false
        if (wishlistButton != other.wishlistButton) return false
        if (dismiss != other.dismiss) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + price.hashCode()
        // Null content contributes 0 to the hash.
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        result = 31 * result + indicator.hashCode()
        result = 31 * result + shopButton.hashCode()
        result = 31 * result + wishlistButton.hashCode()
        result = 31 * result + dismiss.hashCode()
        return result
    }

    override fun toString(): String {
        return "FAStoreMerchandiseItemConfiguration(name=$name, price=$price, content=$content, images=$images, indicator=$indicator, shopButton=$shopButton, wishlistButton=$wishlistButton, dismiss=$dismiss)"
    }
}
