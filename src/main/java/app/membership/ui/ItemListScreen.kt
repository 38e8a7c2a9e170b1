/*
 * Draws ConfigItem summaries and DetailItem detail screens for the content-unavailable renderer
 * contract. itemClass and Render both tie this renderer to ConfigItem: Render casts its spec and
 * passes it to showSummary. showSummary and showItem read colors, typography and modifiers from
 * ContentUnavailableLocals.LocalStyle. showItem is a separate full-screen layout for a DetailItem,
 * showing its title, optional date, a full-width image and formatted body text.
 */
package app.membership.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.contentunavailable.ContentUnavailableLocals
import app.contentunavailable.ContentUnavailableRenderer
import app.contentunavailable.ContentUnavailableSpec
import app.dates.formatDate
import app.formats.DateFormats
import app.helpers.resolveString
import app.text.FormattedText
import kotlin.reflect.KClass

class ItemListScreen : ContentUnavailableRenderer {

    // Reads the style without drawing anything.
    @Composable
    fun showEmpty() {
        ContentUnavailableLocals.LocalStyle.current
    }

    @Composable
    fun showSummary(model: ConfigItem) {
        val scope = ContentUnavailableLocals.LocalStyle.current

        val sizeCol = scope.cardModifiers.size
        // Alternates between the first and last card modifier by position.
        val col = if (sizeCol != 0) {
            // Example: with 2 modifiers, even positions take the first and odd positions take the
            // last. A negative odd position gives a nonzero remainder, so it also takes the last.
            if (model.position % sizeCol == 0) {
                scope.cardModifiers.first()
            } else {
                scope.cardModifiers.last()
            }
        } else Modifier
        // Width is filled before the card modifier is applied, whereas ItemCard applies the card
        // modifier first.
        Column(
            modifier = Modifier.fillMaxWidth().then(col).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The title is passed straight to Text, without the string resolver that ItemCard and
            // showItem use.
            Text(model.title)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                model.image(
                    androidx.compose.foundation.layout.c_2.i(Modifier, 45f)
                        .aspectRatio(1f)
                        .background(scope.colors.surface)
                )
                Column {
                    Text(
                        model.subtitle,
                        color = scope.colors.onSecondary,
                        style = scope.typography.bodyMedium
                    )
                    Text(
                        model.details,
                        color = scope.colors.onSecondary,
                        style = scope.typography.bodyMedium
                    )
                    // The date is formatted here with no null check, while showItem treats its
                    // date as optional.
                    Text(
                        formatDate(
                            model.date,
                            DateFormats.displayFormatter,
                            2
                        ),
                        color = scope.colors.onSecondary,
                        style = scope.typography.bodyMedium
                    )
                }
            }
        }
    }

    /**
     * This must name the same class that Render casts to, or Render throws ClassCastException.
     */
    override fun itemClass(): KClass<ConfigItem> {
        return ConfigItem::class
    }

    @Composable
    override fun Render(model: ContentUnavailableSpec) {
        showSummary(
            model as ConfigItem
        )
    }

    @Composable
    fun showItem(
        model: DetailItem
    ) {
        val scope = ContentUnavailableLocals.LocalStyle.current
        val horizontalAlign = Alignment.CenterHorizontally
        val arrangement = Arrangement.spacedBy(20.dp)
        val smallModifier = Modifier
        // fillMaxSize comes first, then the item's own modifier, then 20 dp of vertical padding
        // only.
        Column(
            modifier = Modifier.fillMaxSize().then(model.modifier).padding(vertical = 20.dp),
            verticalArrangement = arrangement,
            horizontalAlignment = horizontalAlign,
        ) {
            val descriptionText = resolveString(
                model.title,
                scope.stringResolver
            )
            val descriptionStyle = scope.typography.titleLarge
            Text(
                descriptionText,
                smallModifier.padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                style = descriptionStyle
            )
            // When there is no date the line is skipped, and Arrangement.spacedBy only spaces the
            // children that are present.
            model.date?.let {
                val creditText = formatDate(
                    it,
                    DateFormats.displayFormatter,
                    2
                )
                val creditStyle = scope.colors.onSecondary
                Text(
                    creditText,
                    smallModifier.padding(horizontal = 20.dp),
                    color = creditStyle
                )
            }
            // Unlike the texts, the image has no horizontal padding, so it spans the full width.
            model.image(
                Modifier.fillMaxWidth().background(scope.colors.surface)
            )
            // The body takes its colors and style from formatColors and formatStyle, not from the
            // typography used above.
            val textColor = scope.formatColors
            val textStyle = scope.formatStyle
            val colModifier = smallModifier.padding(horizontal = 20.dp)
            // FormattedText gets the same 20 dp horizontal padding as the title and the date.
            FormattedText(
                model.body,
                colModifier,
                textColor,
                textStyle
            )
        }
    }
}
