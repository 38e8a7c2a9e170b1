/*
 * Draws one card for a ContentUnavailableSpec. The card has a 16:9 image area covered by a click
 * target, then a title, then an optional short date. Every color, string and text style comes from
 * the LocalContentSpec read at the start of renderContent. The item's own modifier is applied
 * first, so the caller controls size and placement before the card background and padding are
 * added.
 */
package app.forecast.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.SharedUtils
import app.contentunavailable.ContentUnavailableSpec
import app.contentunavailable.LocalContentSpec
import app.helpers.DateStyle
import app.helpers.StringFormatter
import app.helpers.resolveText

object ForecastRow : SharedUtils<ContentUnavailableSpec>() {

    @Composable
    override fun renderContent(item: ContentUnavailableSpec) {
        val spec = LocalContentSpec.current
        // The background is applied before padding, so the 20dp inset is filled with cardColor.
        // spacedBy(8.dp) only adds gaps between children that are actually emitted.
        Column(
            modifier = item.modifier
                .then(Modifier.background(spec.colors.cardColor))
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Box stacks its children in emission order. The image is drawn first and the button
            // second, so the button sits on top and receives the taps.
            Box(contentAlignment = Alignment.Center) {
                // The image is optional. When it is null, only the button fills the 16:9 area.
                // Both children use fillMaxWidth plus a 16/9 aspect ratio, so they cover the same
                // rectangle: a 320dp width gives a height of 180dp.
                item.image?.invoke(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .background(spec.colors.cardColor)
                )
                // Transparent button laid over the image to make the whole area clickable
                Button(
                    onClick = item.onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = spec.colors.accentColor,
                        disabledContainerColor = Color.Transparent
                    )
                ) {}
            }
            Text(
                text = resolveText(item.name, spec.strings),
                textAlign = TextAlign.Start,
                style = spec.typography.titleStyle
            )
            // A null date produces no Text at all, so the column also skips the 8dp gap after the
            // title.
            val dateText = item.date?.let { date -> StringFormatter.format(date, DateStyle.Short) }
            if (dateText != null) {
                Text(
                    text = dateText,
                    color = spec.colors.subtitleColor
                )
            }
        }
    }
}
