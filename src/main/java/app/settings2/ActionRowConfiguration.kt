/*
 * Holds the data for one settings action row and gives it value semantics, so two instances built
 * from the same inputs compare equal and hash alike. All seven constructor properties take part in
 * equals, hashCode and toString.
 */
package app.settings2

import androidx.compose.ui.Modifier
import app.contentunavailable.ConfigItem
import app.contentunavailable.IconResId

class ActionRowConfiguration(
    val rowType: app.row.RowType,
    val modifier: Modifier,
    val index: Int,
    val icon: IconResId?,
    val title: String,
    val subtitle: String?,
    val trailingIcon: IconResId?
) : ConfigItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionRowConfiguration) return false

        // rowType is matched by identity rather than equals, so two distinct RowType instances
        // never match. hashCode stays consistent with this because identical objects hash alike.
        if (rowType !== other.rowType) return false
        if (modifier != other.modifier) return false
        if (index != other.index) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (trailingIcon != other.trailingIcon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rowType.hashCode()
        result = 31 * result + modifier.hashCode()
        result = 31 * result + index.hashCode()
        // A null icon, subtitle or trailingIcon contributes 0, but the total is still multiplied
        // by 31 at that step.
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (trailingIcon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FASettingsActionRowConfiguration(rowType=$rowType, modifier=$modifier, index=$index, icon=$icon, title=$title, subtitle=$subtitle, trailingIcon=$trailingIcon)"
    }
}
