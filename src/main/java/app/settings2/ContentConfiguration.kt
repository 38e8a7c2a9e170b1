/*
 * Pairs a content string with a base modifier, and compares, hashes and prints instances by those
 * two values, so equal inputs give equal configurations.
 */
package app.settings2

import androidx.compose.ui.Modifier
import app.contentunavailable.ConfigItem

class ContentConfiguration(
    val content: String,
    val baseModifier: Modifier
): ConfigItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentConfiguration) return false

        if (content != other.content) return false
        if (baseModifier != other.baseModifier) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the usual multiply-by-31 scheme over the same two fields that equals
        // checks.
        var result = content.hashCode()
        result = 31 * result + baseModifier.hashCode()
        return result
    }

    override fun toString(): String {
        return "FASettingsContentConfiguration(content=$content, baseModifier=$baseModifier)"
    }
}
