/*
 * Pairs a container colour held as a Long with top bar colours and compares them by content.
 */
package app.ticket.ui

import app.contentunavailable.ConfigItem
import H0.s2_2
import e1.r_2

class WishlistContainerConfig(
    val containerColor: Long,
    val topBarColors: s2_2,
) : ConfigItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WishlistContainerConfig) return false
        // The colour is compared through r_2.c rather than !=, while hashCode hashes the raw Long
        // and toString formats it through r_2.i.
        if (!r_2.c(containerColor, other.containerColor)) return false
        if (topBarColors != other.topBarColors) return false
        return true
    }

    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + topBarColors.hashCode()
        return result
    }

    override fun toString(): String {
        return "FAStoreWishlistContainerConfiguration(containerColor=${r_2.i(containerColor)}, topBarColors=$topBarColors)"
    }
}
