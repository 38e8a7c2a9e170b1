/*
 * Holds one info row as a ConfigItem, made of its index, title, text content, modifier and
 * selection flag, and compares rows by value across all five fields.
 */
package app.info.ui

import app.contentunavailable.ConfigItem
import androidx.compose.ui.Modifier

class InfoRowConfiguration(
    val index: Int,
    val title: String,
    val content: String,
    val baseModifier: Modifier,
    val isSelected: Boolean
) : ConfigItem {

    /**
     * All five fields must match, so two rows that differ only in isSelected or in modifier are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is InfoRowConfiguration) { return false }

        return this.index == other.index &&
                this.title == other.title &&
                this.content == other.content &&
                this.baseModifier == other.baseModifier &&
                this.isSelected == other.isSelected
    }

    /**
     * Folds the same five fields in declaration order with multiplier 31, which keeps equal rows
     * at equal hashes.
     */
    override fun hashCode(): Int {
        var result = this.index.hashCode()
        result = (31 * result) + this.title.hashCode()
        result = (31 * result) + this.content.hashCode()
        result = (31 * result) + this.baseModifier.hashCode()
        result = (31 * result) + this.isSelected.hashCode()
        return result
    }

    override fun toString(): String = "FAInfoRowConfiguration(index=${this.index}, title=${this.title}, content=${this.content}, baseModifier=${this.baseModifier}, isSelected=${this.isSelected})"
}
