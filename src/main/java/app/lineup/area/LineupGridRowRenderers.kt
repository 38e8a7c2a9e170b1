/*
 * Draws the two kinds of timetable cell: an area's header and a performance's cell. Both take
 * their colors, typography and text transform from LocalContentSpec. Each title passes through
 * applyTextTransform before it is drawn.
 */
package app.lineup.area

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.contentunavailable.LocalContentSpec
import app.render.FARenderer
import app.text.applyTextTransform

/** An area's name over its column of the timetable. */
class LineupGridAreaRowRenderer : FARenderer<FALineupGridAreaRowConfiguration>() {
    @Composable
    override fun render(config: FALineupGridAreaRowConfiguration) {
        val theme = LocalContentSpec.current
        Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
            // maxLines = 1 with the default overflow cuts a long area name at the box's width.
            Text(applyTextTransform(config.title, theme.textTransform), style = theme.typography.title, maxLines = 1)
        }
    }
}

/** A performance's cell of the timetable, sized by its container modifier. */
class LineupGridPerformanceRowRenderer : FARenderer<FALineupGridPerformanceRowConfiguration>() {
    @Composable
    override fun render(config: FALineupGridPerformanceRowConfiguration) {
        val theme = LocalContentSpec.current
        // The caller's containerModifier comes first, so it sets the cell's size and position. The
        // background is then drawn over that size, and the padding sits inside the background.
        Column(
            config.containerModifier.background(theme.colors.cardBackground).padding(6.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Optional. It gets a bare Modifier, so the image sizes itself.
            config.image?.invoke(Modifier)
            // The title has no line limit, so the ellipsis shows only once the cell's height runs
            // out.
            Text(
                applyTextTransform(config.title, theme.textTransform),
                style = theme.typography.label,
                color = theme.colors.cardContent,
                overflow = TextOverflow.Ellipsis,
            )
            config.subtitle?.let { Text(it, color = theme.colors.secondaryText, maxLines = 1) }
            config.times?.let { Text(it, color = theme.colors.secondaryText, maxLines = 1) }
            // The actions are always drawn, after the optional lines.
            config.actions(Modifier)
        }
    }
}
