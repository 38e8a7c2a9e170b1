/*
 * Describes one experience row by value: equals and hashCode cover name, nullable price,
 * baseModifier and nullable image, and toString prints a fixed index of 0 although the class holds
 * no index.
 */
package app.ticket.ui

import app.contentunavailable.ConfigItem

class ExperienceRowConfig(
    val name: String,
    val price: String?,
    val baseModifier: X0.p_2,
    val image: T0.a_2?,
) : ConfigItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExperienceRowConfig) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (baseModifier != other.baseModifier) return false
        if (image != other.image) return false
        return true
    }

    override fun hashCode(): Int {
        // the row index is always 0
        var result = 0.hashCode()
        // The seed is 0, so after this step result equals name.hashCode(); a null price or image
        // later adds 0.
        result = 31 * result + name.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + baseModifier.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FAStoreExperienceRowConfiguration(index=0, name=$name, price=$price, baseModifier=$baseModifier, image=$image)"
    }
}
