/*
 * Holds the dismiss action, the hasSizes flag and three controls used to prepare a wishlist
 * addition, and compares them by content through equals, hashCode and toString over all five
 * properties.
 */
package app.ticket.ui

import app.contentunavailable.ConfigItem

class PrepareWishlistConfig(
    val dismiss: Yb.a_2,
    val hasSizes: Boolean,
    val sizePicker: T0.a_2,
    val quantityPicker: T0.a_2,
    val addButton: T0.a_2,
) : ConfigItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrepareWishlistConfig) return false
        if (dismiss != other.dismiss) return false
        if (hasSizes != other.hasSizes) return false
        if (sizePicker != other.sizePicker) return false
        if (quantityPicker != other.quantityPicker) return false
        if (addButton != other.addButton) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dismiss.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two configs differing only
        // in hasSizes hash apart.
        result = 31 * result + hasSizes.hashCode()
        result = 31 * result + sizePicker.hashCode()
        result = 31 * result + quantityPicker.hashCode()
        result = 31 * result + addButton.hashCode()
        return result
    }

    override fun toString(): String {
        return "FAStorePrepareWishlistConfiguration(dismiss=$dismiss, hasSizes=$hasSizes, sizePicker=$sizePicker, quantityPicker=$quantityPicker, addButton=$addButton)"
    }
}
