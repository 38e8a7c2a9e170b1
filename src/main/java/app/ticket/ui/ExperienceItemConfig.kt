/*
 * Bundles the values an experience item is built from and compares them by content: equals checks
 * all six constructor properties, hashCode folds the same six in the same order with factor 31,
 * and toString lists them under a store-prefixed label.
 */
package app.ticket.ui

import app.contentunavailable.ConfigItem

class ExperienceItemConfig(
    val name: String,
    val price: String,
    val content: String?,
    val image: T0.a_2,
    val shopButton: T0.a_2,
    val dismiss: Yb.a_2,
) : ConfigItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExperienceItemConfig) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (content != other.content) return false
        if (image != other.image) return false
        if (shopButton != other.shopButton) return false
        if (dismiss != other.dismiss) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + price.hashCode()
        // A null content adds 0, so two configs without content still hash alike, just as equals
        // treats them as equal.
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + image.hashCode()
        result = 31 * result + shopButton.hashCode()
        result = 31 * result + dismiss.hashCode()
        return result
    }

    override fun toString(): String {
        return "FAStoreExperienceItemConfiguration(name=$name, price=$price, content=$content, image=$image, shopButton=$shopButton, dismiss=$dismiss)"
    }
}
