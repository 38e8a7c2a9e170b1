/*
 * Draws an area row from FALineupAreaRowConfiguration, using the theme read from the
 * content-unavailable composition local. The theme supplies the row modifiers, picked by index, as
 * well as the title typography, the text transform and the secondary text colour. The row lays out
 * the optional image, a weighted text column and the actions slot from left to right.
 */
package app.lineup.area

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contentunavailable.LocalContentSpec as LocalFAContentUnavailableTheme
import app.render.FARenderer
import app.text.applyTextTransform

class LineupAreaRowRenderer : FARenderer<FALineupAreaRowConfiguration>() {
    @Composable
    override fun render(config: FALineupAreaRowConfiguration) {
        val theme = LocalFAContentUnavailableTheme.current
        val size = theme.rowModifiers.size
        // Rows whose index is a multiple of the list size take the first modifier, all others the last one.
        val modifier = if (size != 0) {
            // With three modifiers, indexes 0, 3 and 6 take the first one and indexes 1, 2, 4 and
            // 5 take the last, so no modifier between them is ever picked.
            if (config.index % size == 0) theme.rowModifiers.first() else theme.rowModifiers.last()
        } else {
            // An empty list falls back to a bare Modifier, which also keeps first() from throwing
            // on an empty list.
            Modifier
        }

        Row(
            modifier = modifier
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            config.image?.invoke(Modifier)
            // Weight 1 lets the text column fill the space left between the image and the actions.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = applyTextTransform(config.title, theme.textTransform),
                    style = theme.typography.title
                )
                config.subtitle?.let { nnSubtitle ->
                    Text(
                        text = nnSubtitle,
                        color = theme.colors.secondaryText
                    )
                }
            }
            config.actions(Modifier)
        }
    }
}
