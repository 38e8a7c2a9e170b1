/*
 * Describes one merchandise row by value, including its position: index takes part in equals,
 * hashCode and toString, so rows with the same name, price, modifier and image but different
 * indexes are unequal.
 */
package app.ticket.ui

import app.contentunavailable.ConfigItem

class MerchandiseRowConfig(
    val index: Int,
    val name: String,
    val price: String,
    val baseModifier: X0.p_2,
    val image: T0.a_2,
) : ConfigItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MerchandiseRowConfig) return false
        if (index != other.index) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (baseModifier != other.baseModifier) return false
        if (image != other.image) return false
        return true
    }

    override fun hashCode(): Int {
        // Seeding with index keeps position in the hash; for index 2 the seed is 2, and each later
        // property is added after multiplying the running value by 31.
        var result = index.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + baseModifier.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "FAStoreMerchandiseRowConfiguration(index=$index, name=$name, price=$price, baseModifier=$baseModifier, image=$image)"
    }
}
