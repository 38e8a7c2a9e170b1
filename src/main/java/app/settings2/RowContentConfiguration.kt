/*
 * Wraps one text string as a row item whose equality, hash and printed form depend on that string
 * alone; the printed index is always 0.
 */
package app.settings2

import app.contentunavailable.ConfigItem

class RowContentConfiguration(
    val content: String
) : ConfigItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowContentConfiguration) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        return result
    }

    override fun toString(): String {
        return "FASettingsRowContentConfiguration(index=0, content=$content)"
    }
}
