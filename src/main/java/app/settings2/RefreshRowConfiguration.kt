/*
 * Holds the modifier, title and working flag of a refresh row and compares instances by value.
 * equals checks only these three, since the other row values are fixed.
 */
package app.settings2

import androidx.compose.ui.Modifier
import app.contentunavailable.ConfigItem

// index, icon, subtitle and withTrailingView are fixed at 1, null, null and false.
class RefreshRowConfiguration(
    val modifier: Modifier,
    val title: String,
    val isWorking: Boolean
) : ConfigItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefreshRowConfiguration) return false

        if (modifier != other.modifier) return false
        if (title != other.title) return false
        if (isWorking != other.isWorking) return false

        return true
    }

    override fun hashCode(): Int {
        var result = modifier.hashCode()
        // The fixed values are still mixed into the hash: 1 for index, a bare multiply for the
        // null icon and subtitle, and false for the trailing view.
        result = 31 * result + 1.hashCode()
        result = 31 * result
        result = 31 * result + title.hashCode()
        result = 31 * result
        result = 31 * result + false.hashCode()
        result = 31 * result + isWorking.hashCode()
        return result
    }

    override fun toString(): String {
        return "FASettingsRefreshRowConfiguration(modifier=$modifier, index=1, icon=null, title=$title, subtitle=null, withTrailingView=false, isWorking=$isWorking)"
    }
}
