/*
 * Describes one settings switch row, with its toggle state, disabled flags and change callback,
 * and compares instances by value. Modifier, icon and subtitle are not stored: hashCode and
 * toString use the Modifier companion and null in their place, and equals skips them.
 */
package app.settings2

import app.contentunavailable.ConfigItem
import androidx.compose.ui.Modifier

class SwitchRowConfiguration(
    val rowType: app.row.RowType,
    val index: Int,
    val title: String,
    val isOn: Boolean,
    val isDisabled: Boolean,
    val isDisabledUntilEnabled: Boolean,
    val onCheckedChange: (Boolean) -> Unit
) : ConfigItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchRowConfiguration) return false

        if (rowType !== other.rowType) return false
        if (index != other.index) return false
        if (title != other.title) return false
        if (isOn != other.isOn) return false
        if (isDisabled != other.isDisabled) return false
        if (isDisabledUntilEnabled != other.isDisabledUntilEnabled) return false
        // The callback is compared with its own equals, which for an ordinary lambda is identity,
        // so a configuration rebuilt with a new lambda is not equal to the old one.
        if (onCheckedChange != other.onCheckedChange) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rowType.hashCode()
        // Modifier here is the companion object, so this term is the same for every instance.
        result = 31 * result + Modifier.hashCode()
        result = 31 * result + index.hashCode()
        // icon is always null
        result = 31 * result
        result = 31 * result + title.hashCode()
        // subtitle is always null
        result = 31 * result
        result = 31 * result + isOn.hashCode()
        result = 31 * result + isDisabled.hashCode()
        result = 31 * result + isDisabledUntilEnabled.hashCode()
        result = 31 * result + onCheckedChange.hashCode()
        return result
    }

    override fun toString(): String {
        return "FASettingsSwitchRowConfiguration(rowType=$rowType, modifier=$Modifier, index=$index, icon=null, title=$title, subtitle=null, isOn=$isOn, isDisabled=$isDisabled, isDisabledUntilEnabled=$isDisabledUntilEnabled, onCheckedChange=$onCheckedChange)"
    }
}
