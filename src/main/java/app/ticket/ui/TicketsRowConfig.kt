/*
 * Describes one ticket row by value, including its index, status and selection state, so equals,
 * hashCode and toString cover all eight constructor properties in the same order.
 */
package app.ticket.ui

import app.contentunavailable.ConfigItem
import app.database.entities.TicketStatus

class TicketsRowConfig(
    val index: Int,
    val title: String,
    val content: String?,
    val from: Boolean,
    val price: String,
    val status: TicketStatus,
    val baseModifier: X0.p_2,
    val isSelected: Boolean,
) : ConfigItem {

    /**
     * isSelected takes part in equality, so toggling selection yields an unequal config even when
     * every other property matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketsRowConfig) return false
        if (index != other.index) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (from != other.from) return false
        if (price != other.price) return false
        if (status != other.status) return false
        if (baseModifier != other.baseModifier) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + title.hashCode()
        // A null content adds 0 to the running hash.
        result = 31 * result + (content?.hashCode() ?: 0)
        // from is hashed like any Boolean: 1231 when true, 1237 when false.
        result = 31 * result + from.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + baseModifier.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "FAStoreTicketsRowConfiguration(index=$index, title=$title, content=$content, from=$from, price=$price, status=$status, baseModifier=$baseModifier, isSelected=$isSelected)"
    }
}
