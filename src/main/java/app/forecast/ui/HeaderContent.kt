/*
 * Draws a header row on containerColor. A 60dp square icon sits on the left, a title and optional
 * date column fills the middle, and a fixed decorative drawable sits on the right. The icon,
 * column and drawable are laid out left to right. The middle column takes whatever width remains.
 */
package app.forecast.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.contentunavailable.LocalContentSpec
import app.helpers.StringFormatter
import app.helpers.resolveText
import app.input.FestivalComposables

object HeaderContent : FestivalComposables<HeaderData>() {
    @Composable
    override fun renderContent(item: HeaderData) {
        val spec = LocalContentSpec.current
        // This one value is both the padding on every side of the row and the gap between its
        // three children.
        val horizontalPadding = 10.dp
        val colorScheme = spec.colors

        Row(
            modifier = item.modifier
                .background(colorScheme.containerColor)
                .padding(horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(horizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading icon is required and is always invoked. A height of 60dp with a 1:1
            // aspect ratio gives a 60x60dp slot.
            item.icon(Modifier.height(60.dp).aspectRatio(1f))
            // weight(1f) gives the column only the width left after both icons are measured. A
            // long title is therefore cut off instead of pushing the trailing icon out of the row.
            Column(modifier = Modifier.weight(1f)) {
                // With maxLines = 1 and Ellipsis, a title that is too long ends in an ellipsis.
                Text(
                    text = resolveText(item.title, spec.strings),
                    color = colorScheme.titleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = spec.typography.headerStyle
                )
                // If the date is null, the column holds only the title. Here the date uses the
                // formatter's default style, not DateStyle.Short.
                item.date?.let { date ->
                    Text(
                        text = StringFormatter.format(date = date),
                        color = colorScheme.subtitleColor,
                        fontWeight = FontWeight.Bold,
                        style = spec.typography.subtitleStyle
                    )
                }
            }
            // contentDescription is null, so accessibility services treat this icon as decorative.
            Icon(
                painter = painterResource(R.drawable.ic_fri),
                contentDescription = null,
                tint = colorScheme.subtitleColor
            )
        }
    }
}
