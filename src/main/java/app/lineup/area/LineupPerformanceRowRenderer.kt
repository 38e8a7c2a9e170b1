/*
 * Draws one performance row of the lineup lists from a configuration and the LocalContentSpec
 * theme. The row's background is picked from the theme's rowModifiers by the item's index. The
 * image is on the left and the actions on the right, with a weighted text column between them that
 * holds the title, the optional area, and the day and times side by side.
 */
package app.lineup.area

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.contentunavailable.LocalContentSpec as LocalRowTheme
import app.lineup.area.FALineupPerformanceRowConfiguration as LineupPerformanceRowConfiguration
import app.render.FARenderer
import app.text.applyTextTransform

/**
 * A performance's row in the lineup lists: its image, title, area, day and times, and its actions
 * at the end (moved here from ui.subtitle.SubtitleComponent, kind 18).
 */
class LineupPerformanceRowRenderer : FARenderer<LineupPerformanceRowConfiguration>() {
    /**
     * render only delegates, so DrawContent holds the whole layout.
     */
    @Composable
    override fun render(config: LineupPerformanceRowConfiguration) = DrawContent(config)

    @Composable
    fun DrawContent(item: LineupPerformanceRowConfiguration) {
        val theme = LocalRowTheme.current
        val backgrounds = theme.rowModifiers
        // With a single background, first and last are the same, so every row looks alike.
        val size = backgrounds.size
        // Rows alternate between the first and the last background of the theme.
        val rowBackground = if (size != 0) {
            // With 2 backgrounds, index 4 takes the first and index 5 the last. With 3, indices 1
            // and 2 both take the last.
            if (item.index % size == 0) backgrounds.first() else backgrounds.last()
        } else {
            // With no backgrounds, rows get only their padding.
            Modifier
        }
        // The background modifier comes before the padding, so the padding lies inside the colored
        // area.
        Row(
            modifier = rowBackground.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 60dp square with the theme's icon background behind the image.
            item.image(
                Modifier.size(60.dp).aspectRatio(1.0f).background(theme.colors.iconBackground, RectangleShape)
            )
            // weight(1f) gives the text all the width left over, which pushes the actions to the
            // row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(applyTextTransform(item.title, theme.textTransform), style = theme.typography.title)
                val subtitle = item.area
                if (subtitle != null) {
                    Text(subtitle, color = theme.colors.secondaryText)
                }
                // When both day and times are null, this inner row is empty but still takes its
                // place.
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    val firstDetail = item.day
                    if (firstDetail != null) {
                        Text(firstDetail, color = theme.colors.secondaryText)
                    }
                    val secondDetail = item.times
                    if (secondDetail != null) {
                        Text(secondDetail, color = theme.colors.secondaryText)
                    }
                }
            }
            // The actions are given a 35dp size.
            item.actions(Modifier.size(35.dp))
        }
    }
}
