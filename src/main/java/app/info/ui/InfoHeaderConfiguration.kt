/*
 * Holds a header entry's index and title as a ConfigItem, with value equality, so headers with the
 * same index and title compare and hash alike.
 */
package app.info.ui

import app.contentunavailable.ConfigItem
import androidx.compose.ui.Modifier

class InfoHeaderConfiguration(
    val index: Int,
    val title: String
) : ConfigItem {

    /**
     * Every instance gets the same Modifier, so in practice equality and hashing turn on index and
     * title.
     */
    val baseModifier: Modifier = Modifier

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is InfoHeaderConfiguration) { return false }

        return this.index == other.index &&
                this.title == other.title &&
                this.baseModifier == other.baseModifier
    }

    /**
     * Folds index, title and baseModifier with multiplier 31, the same fields equals compares, so
     * equal headers get equal hashes.
     */
    override fun hashCode(): Int {
        var result = this.index.hashCode()
        result = (31 * result) + this.title.hashCode()
        result = (31 * result) + this.baseModifier.hashCode()
        return result
    }

    override fun toString(): String = "FAInfoHeaderConfiguration(index=${this.index}, title=${this.title}, baseModifier=${this.baseModifier})"
}
