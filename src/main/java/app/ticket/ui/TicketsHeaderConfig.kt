/*
 * Wraps a header title with content-based equals and hashCode; toString reports a fixed index of
 * 0.
 */
package app.ticket.ui

import app.contentunavailable.ConfigItem

class TicketsHeaderConfig(val title: String) : ConfigItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketsHeaderConfig) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // the header index is always 0
        var result = 0.hashCode()
        // The zero seed leaves the hash equal to title.hashCode().
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "FAStoreTicketsHeaderConfiguration(index=0, title=$title)"
    }
}
