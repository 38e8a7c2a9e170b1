/*
 * Renders one configuration item as a Compose layout, choosing the layout by the integer kind
 * fixed when the renderer is built. RenderContent casts the incoming ConfigItem to the config
 * class tied to that kind and calls the matching layout function. getContentFlow reports the same
 * class for each kind, so the two when blocks must list the same kinds in the same pairings. Every
 * layout reads colors, typography, the localizer, tag styling and the shared item modifiers from
 * LocalUI.current, so it must run inside a composition that provides that local.
 */
package app.ticket.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemGestures
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.contentunavailable.ConfigItem
import app.contentunavailable.ContentUnavailableRenderer
import app.contentunavailable.LocalUI
import app.helpers.TextBlock
import app.text.localize
import kotlin.reflect.KClass

/**
 * kind selects both the layout and the expected config class; any kind other than 0, 1, 3, 5, 6 or
 * 7 is handled like 0 in RenderContent and getContentFlow.
 */
class TicketContentRenderer(val kind: Int) : ContentUnavailableRenderer {

    @Composable
    override fun RenderContent(value: ConfigItem) {
        when (kind) {
            // Each cast throws ClassCastException if value is not the class that getContentFlow
            // returns for this kind.
            0 -> RenderText(value as TicketsHeaderConfig)
            1 -> RenderTitledCard(value as ExperienceRowConfig)
            3 -> RenderLabeledItem(value as MerchandiseRowConfig)
            5 -> RenderTicketItem(value as TicketsRowConfig)
            6 -> RenderLabeledValue(value as WishlistFooterConfig)
            7 -> RenderActionButton(value as WishlistRowConfig)
            else -> RenderText(value as TicketsHeaderConfig)
        }
    }

    @Composable
    fun RenderPlaceholder() {
        when (kind) {
            0 -> LocalUI.current
            else -> LocalUI.current
        }
    }

    /**
     * Draws a full-width band on the surface color with 12dp padding, centering the localized
     * title in header style.
     */
    @Composable
    fun RenderText(currentV: TicketsHeaderConfig) {
        val kit = LocalUI.current
        Box(
            Modifier.fillMaxWidth().background(kit.colors.surface, RectangleShape).padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(localize(currentV.title, kit.localizer), style = kit.typography.header)
        }
    }

    @Composable
    fun RenderTitledCard(currentV: ExperienceRowConfig) {
        val kit = LocalUI.current
        Column {
            // The caller's modifier goes on this inner column, so sizing and click handling come
            // from the config, not from the outer column.
            Column(
                currentV.modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image slot is optional; when present it is given a full-width square on the
                // surface color, and when null the name and price follow with the same 8dp
                // spacing.
                currentV.image?.invoke(
                    Modifier.fillMaxWidth().aspectRatio(1f).background(kit.colors.surface, RectangleShape)
                )
                Text(currentV.name, textAlign = TextAlign.Center, style = kit.typography.body)
                Text(currentV.price, color = kit.colors.secondaryText, style = kit.typography.body)
            }
        }
    }

    @Composable
    fun RenderLabeledItem(currentV: MerchandiseRowConfig) {
        val kit = LocalUI.current
        // Only the first shared item modifier is used here; an empty list falls back to the plain
        // Modifier so then() has nothing to chain onto.
        val baseModifier: Modifier = if (kit.itemModifiers.size != 0) kit.itemModifiers.first() else Modifier
        // Order matters: the shared style wraps first, then the row's own modifier, then 4dp of
        // bottom padding inside both.
        Column(
            baseModifier.then(currentV.modifier).padding(bottom = 4.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            currentV.image(
                Modifier.fillMaxWidth().aspectRatio(1f).background(Color.Transparent, RectangleShape)
            )
            // A fixed 60dp height with at most two lines keeps one-line and two-line names the
            // same height, so neighbouring cards line up.
            Text(
                localize(currentV.name, kit.localizer),
                Modifier.height(60.dp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = kit.typography.body
            )
            Text(currentV.price, color = kit.colors.secondaryText, style = kit.typography.body)
        }
    }

    /**
     * Builds a full-screen detail view: a dismiss button, an image area with an overlaid
     * indicator, then name, price, optional tag text and two full-width buttons.
     */
    @Composable
    fun RenderTextBlock(currentV: MerchandiseItemConfig) {
        val kit = LocalUI.current
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IconButton(onClick = currentV.dismiss) {}
            Box(Modifier.fillMaxWidth()) {
                // images receives two modifiers: a full-width square on the background color, and
                // a fillMaxSize modifier.
                currentV.images(
                    Modifier.fillMaxWidth().aspectRatio(1f).background(kit.colors.background, RectangleShape),
                    Modifier.fillMaxSize()
                )
                // The indicator sits at the bottom center of the image box; padding before the
                // background leaves an 8dp gap below the translucent pill, and padding after it
                // gives 3dp of inner space.
                currentV.indicator(
                    Modifier.wrapContentWidth().wrapContentHeight()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp)
                        .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(50))
                        .padding(3.dp)
                ) {}
            }
            Column(
                Modifier.padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(currentV.name, style = kit.typography.body)
                Text(currentV.price, color = kit.colors.secondaryText, style = kit.typography.body)
                currentV.content?.let { TextBlock(it, color = kit.tagColor, style = kit.tagStyle) }
                currentV.primaryButton(Modifier.fillMaxWidth()) {}
                currentV.secondaryButton(Modifier.fillMaxWidth()) {}
                // The spacer's height equals the bottom system-gesture inset, so the last button
                // stays above the gesture area.
                Spacer(
                    Modifier.height(
                        WindowInsets.systemGestures.only(WindowInsetsSides.Bottom).asPaddingValues()
                            .calculateBottomPadding()
                    )
                )
            }
        }
    }

    /**
     * Same layout as RenderTextBlock but with one image slot and a single shop button.
     */
    @Composable
    fun RenderActionCard(currentV: ItemDetailConfig) {
        val kit = LocalUI.current
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IconButton(onClick = currentV.dismiss) {}
            currentV.image(Modifier.fillMaxWidth())
            Column(
                Modifier.padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(currentV.name, style = kit.typography.body)
                Text(currentV.price, color = kit.colors.secondaryText, style = kit.typography.body)
                currentV.content?.let { TextBlock(it, color = kit.tagColor, style = kit.tagStyle) }
                currentV.shopButton(Modifier.fillMaxWidth()) {}
                Spacer(
                    Modifier.height(
                        WindowInsets.systemGestures.only(WindowInsetsSides.Bottom).asPaddingValues()
                            .calculateBottomPadding()
                    )
                )
            }
        }
    }

    /**
     * The 12dp padding is applied first, then extra bottom padding equal to the navigation-bar
     * inset.
     */
    @Composable
    fun RenderToolbar(currentV: PrepareWishlistConfig) {
        val kit = LocalUI.current
        Column(
            Modifier.fillMaxWidth().padding(12.dp).padding(
                bottom = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues()
                    .calculateBottomPadding()
            ),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                IconButton(onClick = currentV.dismiss) {}
            }
            // The size picker appears only when hasSizes is true; the quantity picker and add
            // button are always shown.
            if (currentV.hasSizes) {
                currentV.sizePicker(Modifier.fillMaxWidth(), {}, {})
            }
            currentV.quantityPicker(Modifier.fillMaxWidth(), {}, {})
            currentV.addButton(Modifier.fillMaxWidth()) {}
            // Adds the bottom padding of the full system-gesture insets on top of the
            // navigation-bar padding above.
            Spacer(Modifier.height(WindowInsets.systemGestures.asPaddingValues().calculateBottomPadding()))
        }
    }

    /**
     * The label keeps its natural width while the value takes the remaining width and aligns
     * right; optional tag text goes below.
     */
    @Composable
    fun RenderLabeledValue(currentV: WishlistFooterConfig) {
        val kit = LocalUI.current
        Column(Modifier.fillMaxWidth().padding(8.dp)) {
            Row {
                Text(currentV.label, style = kit.typography.body)
                Text(currentV.value, Modifier.weight(1f), textAlign = TextAlign.End, style = kit.typography.body)
            }
            currentV.content?.let { TextBlock(it, color = kit.tagColor, style = kit.tagStyle) }
        }
    }

    @Composable
    fun RenderTicketItem(currentV: TicketsRowConfig) {
        val kit = LocalUI.current
        val size = kit.itemModifiers.size
        // rows alternate between the first and the last item style
        val baseModifier: Modifier = if (size != 0) {
            // Example with three shared modifiers: index 0 and 3 use the first, index 1, 2 and 4
            // use the last; with exactly one, index % 1 is always 0, so every row uses it.
            if (currentV.index % size == 0) kit.itemModifiers.first() else kit.itemModifiers.last()
        } else {
            Modifier
        }
        // The chosen shared style wraps the row's own modifier, and 12dp padding is applied inside
        // both.
        Row(
            baseModifier.then(currentV.modifier).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // The text column takes all width left over after the trailing column.
            Column(Modifier.weight(1f)) {
                Text(localize(currentV.title, kit.localizer), style = kit.typography.body)
                // AnimatedContent transitions whenever animationState changes; the lambda ignores
                // the target state and shows the same content each time.
                currentV.content?.let { content ->
                    AnimatedContent(
                        currentV.animationState,
                        Modifier.fillMaxWidth(),
                        label = "TicketItemAnimation"
                    ) {
                        TextBlock(content, color = kit.tagColor, style = kit.tagStyle)
                    }
                }
            }
            Column(Modifier.padding(start = 12.dp), horizontalAlignment = Alignment.End) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // When the item is selected, a string resource is shown just before the from
                    // text.
                    if (currentV.isSelected) {
                        Text(stringResource(2131952161), style = kit.typography.body)
                    }
                    Text(currentV.from, style = kit.typography.body)
                }
                // Status ordinal 0 is shown in green and 1 in red; any other ordinal throws.
                when (currentV.status.ordinal) {
                    0 -> Text(stringResource(2131952166), color = Color.Green)
                    1 -> Text(stringResource(2131952167), color = Color.Red)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Lays out a fixed 50dp row: a square image, name and detail line, price, then a square remove
     * button.
     */
    @Composable
    fun RenderActionButton(currentV: WishlistRowConfig) {
        val kit = LocalUI.current
        Row(
            Modifier.height(50.dp).padding(2.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // aspectRatio with matchHeightConstraintsFirst set to true sizes the square from the
            // row's height instead of from the available width.
            currentV.image?.invoke(
                Modifier.fillMaxHeight().aspectRatio(1f, true).background(kit.colors.surface, RectangleShape)
            )
            Column(Modifier.weight(1f)) {
                Text(currentV.name, style = kit.typography.body)
                // Example: articleId A12, quantity 2 and size m give the line A12 2x M.
                Text("${currentV.articleId} ${currentV.quantity}x ${currentV.size.uppercase()}")
            }
            Text(currentV.price, style = kit.typography.body)
            // The button is made square from the row height with no content padding, and a click
            // calls removeAction.
            Button(
                onClick = { currentV.removeAction() },
                modifier = Modifier.fillMaxHeight().aspectRatio(1f, true),
                shape = RectangleShape,
                contentPadding = PaddingValues(0.dp)
            ) {}
        }
    }

    /**
     * Returns the config class that RenderContent casts to for the same kind, so callers can tell
     * which items this renderer accepts.
     */
    override fun getContentFlow(): KClass<*> {
        when (kind) {
            0 -> return TicketsHeaderConfig::class
            1 -> return ExperienceRowConfig::class
            3 -> return MerchandiseRowConfig::class
            5 -> return TicketsRowConfig::class
            6 -> return WishlistFooterConfig::class
            7 -> return WishlistRowConfig::class
            else -> return TicketsHeaderConfig::class
        }
    }
}
