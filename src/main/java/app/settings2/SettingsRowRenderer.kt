/*
 * Draws a row item as styled text inside a full-width box, taking the text style and colors from
 * the content-unavailable spec provided through composition.
 */
package app.settings2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contentunavailable.ConfigItem
import app.contentunavailable.LocalContentUnavailableSpec
import app.render.IconCache
import app.text.StyledText

class SettingsRowRenderer : IconCache(0) {


    @Composable
    override fun renderItem(item: ConfigItem) {
        // Every item must be a RowContentConfiguration; any other ConfigItem makes the cast throw
        // ClassCastException.
        renderRow(config = item as RowContentConfiguration)
    }

    @Composable
    fun renderRow(config: RowContentConfiguration) {
        val style = LocalContentUnavailableSpec.current
        // Picks the row modifier for index 0; the result is not used.
        val size = style.rowModifiers().size
        if (size > 1) {
            if (0 % size == 0) style.rowModifiers().first() else style.rowModifiers().last()
        }
        // The 20 dp horizontal and 12 dp vertical padding come after fillMaxWidth, so they sit
        // inside the full-width area.
        Box(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 20.dp,
                vertical = 12.dp
            )
        ) {
            StyledText(
                text = config.content,
                style = style.textStyle(),
                colors = style.textColors()
            )
        }
    }



}
