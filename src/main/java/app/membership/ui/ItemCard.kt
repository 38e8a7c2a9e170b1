/*
 * Renders a CardItem as a horizontal card: a square image on the left, the title and an optional
 * date in the middle, and a trailing icon on the right. Render is the entry point from the
 * FestivalComposables base. It casts the spec and hands it to showCard, which reads colors,
 * typography, card modifiers and the string resolver from ContentUnavailableLocals.LocalStyle.
 */
package app.membership.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.contentunavailable.ContentUnavailableLocals
import app.contentunavailable.ContentUnavailableSpec
import app.dates.formatDate
import app.formats.DateFormats
import app.helpers.resolveString
import app.input.FestivalComposables

class ItemCard : FestivalComposables() {

    @Composable
    fun showCard(Model: CardItem) {
        val scope = ContentUnavailableLocals.LocalStyle.current
        val sizeCol = scope.cardModifiers.size
        val colSizeGroupModifier = Modifier
        // Alternates between the first and last card modifier by position.
        val cardSize = if (sizeCol != 0) {
            // Example: with 3 modifiers, positions 0 and 3 get the first one and positions 1, 2
            // and 4 get the last. With 1 modifier both picks are the same, and with none a plain
            // Modifier is used.
            if (Model.position % sizeCol == 0)
                scope.cardModifiers.first()
            else scope.cardModifiers.last()
        } else colSizeGroupModifier

        // The chosen card modifier is applied before Model.modifier and padding comes last, so the
        // 12 dp lies inside both.
        Row(
            modifier = cardSize.then(Model.modifier).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Model.image(
                androidx.compose.foundation.layout.c_2.i(colSizeGroupModifier, 60f)
                    .aspectRatio(1f)
                    .background(scope.colors.surface)
            )
            // weight(1f) lets the text column take the width left between the image and the icon.
            Column(colSizeGroupModifier.weight(1f)) {
                // Titles longer than two lines are cut off with an ellipsis.
                Text(
                    resolveString(
                        Model.title,
                        scope.stringResolver
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = scope.typography.titleLarge
                )

                // A null date produces no second line at all, not an empty one.
                val dateText = Model.date?.let { formatDate(it, DateFormats.displayFormatter, 2) }
                if (dateText != null) {
                    Text(
                        dateText,
                        color = scope.colors.onSecondary
                    )
                }
            }

            // A null content description leaves this icon out of accessibility announcements.
            Icon(painterResource(2131230851), null)
        }
    }

    @Composable
    override fun Render(model: ContentUnavailableSpec) {
        // Any spec that is not a CardItem throws ClassCastException here.
        showCard(model as CardItem)
    }
}
