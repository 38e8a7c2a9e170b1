/*
 * One Function4 holds several composable bodies, and kind picks which one runs. Each body casts
 * the captured source, config and holder to the types that kind needs, so pairing a kind with the
 * wrong captures throws ClassCastException. Kinds 0 and 1 compare their arguments through changed
 * bits and may skip. Kind 0 draws an availability button, kind 1 a price section and kind 2 a crop
 * screen driven by navigation arguments. Kind 3 branches on an integer state, kind 4 shows an
 * event screen, and every other kind shows an empty state with remembered back and open actions.
 */
package app.screens2

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.nortavan.core.content.objects.FAEvent
import java.util.Currency

/** Several composable lambdas sharing one class; [kind] selects the one that runs. */
class ContentSwitchLambda(
    private val source: Any?,
    private val config: Any?,
    private val holder: Any?,
    private val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = p1 as Modifier
                val label = p2 as Function3<String, Composer, Int, Unit>
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Bits under mask 6 describe the modifier. When the caller left them zero, the
                // composer compares the modifier and records 4 for different or 2 for same.
                // Example: changed 0 with an unchanged modifier gives dirty 2.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(modifier)) 4 else 2) or changed
                } else {
                    changed
                }
                // The label lambda uses the next slot, mask 0x30, recording 32 for a new instance
                // and 16 for the same one.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changedInstance(label)) 32 else 16
                }
                // Skips only when dirty and 0x93 equals 146 (bits 2, 16 and 128 set, lowest bit
                // clear) and the composer allows skipping.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1411552622)
                    val item = source as ProductItem
                    val itemChanged = composer.changedInstance(item)
                    val repository = config as ItemRepository
                    val keysChanged = itemChanged or composer.changedInstance(repository)
                    var onClick = composer.rememberedValue()
                    val availability = holder as MutableState<Availability>
                    // The click action is rebuilt when the item or repository instance changed, or
                    // on first composition when nothing is stored yet.
                    if (keysChanged || onClick === Composer.Empty) {
                        onClick = AvailabilityAction(item, repository, availability, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    val action = onClick as () -> Unit
                    composer.endReplaceGroup()
                    // The button is enabled for every availability except Unavailable. The
                    // modifier's bits shift left by 3 into the button's second slot (mask 0x70),
                    // and 0x30000 is added.
                    ClickableButton(
                        action,
                        modifier,
                        null,
                        availability.value != Availability.Unavailable,
                        T0.b_2.c(-1424762292, composer, ButtonLabelContent(label, 8, availability)),
                        composer,
                        (dirty shl 3) and 0x70 or 0x30000,
                        20,
                    )
                }
            }

            // Kind 1 ignores p1 and tracks only the padding, in slot 1.
            1 -> {
                val padding = p2 as PaddingValues
                val composer = p3 as Composer
                var changed = (p4 as Number).toInt()
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(padding)) 32 else 16
                }
                // Skips when changed and 0x91 equals 144: bits 16 and 128 set, lowest bit clear.
                if ((changed and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shifting left by 6 moves the padding bits from mask 0x30 to 0x1c00, which is
                    // the fourth slot, matching padding's position in PriceSection.
                    val dirty = (changed shl 6) and 0x1c00
                    val event = holder as FAEvent
                    PriceSection(source as WishlistViewModel, config as Currency, event, padding, composer, dirty, 0)
                }
            }

            2 -> {
                val backStackEntry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                composer.startReplaceGroup(-684563582)
                composer.endReplaceGroup()
                val typedId = backStackEntry.arguments?.getString("id")
                val typedTitle = backStackEntry.arguments?.getString("title")
                // Draws only when both the id and the title arguments are present; otherwise
                // nothing follows the empty group.
                if (typedId != null && typedTitle != null) {
                    val topBar = TopBarConfig(stringResource(2131952074, composer), true)
                    (source as TopBarController).setTopBar(topBar)
                    val modifier = Modifier.padding(holder as PaddingValues)
                    // Parsed with toInt, so an id that is not numeric throws NumberFormatException
                    // here.
                    val eventId = typedId.toInt()
                    ImageCropScreen(config as EventViewModel, modifier, eventId, composer, 0)
                }
            }

            3 -> {
                val state = (p2 as Number).toInt()
                val composer = p3 as Composer
                val viewModel = source as EventViewModel
                // State 1 shows the scaffold, 2 the message list, and any other value the price
                // list. Each branch opens its own replace group with a distinct key.
                when (state) {
                    1 -> {
                        composer.startReplaceGroup(-580044732)
                        EventScaffold(viewModel, composer, 0)
                        composer.endReplaceGroup()
                    }

                    2 -> {
                        composer.startReplaceGroup(-580041883)
                        MessageList(viewModel, composer, 0)
                        composer.endReplaceGroup()
                    }

                    else -> {
                        composer.startReplaceGroup(-580038730)
                        val filter = holder as PriceFilter
                        PriceList(viewModel, config as Function2<*, *, *>, filter, composer, 4096)
                        composer.endReplaceGroup()
                    }
                }
            }

            // Sets the top bar to EmptyTopBar on every composition of this body, before drawing
            // the event screen.
            4 -> {
                val composer = p3 as Composer
                (source as TopBarController).setTopBar(EmptyTopBar)
                EventScreen(config as FAEvent, holder as EventActions, composer, 0)
            }

            else -> {
                // For any other kind, the title comes from source. Two callbacks are remembered in
                // separate groups: the back action is keyed on the nav controller, and the open
                // action on the context.
                val composer = p3 as Composer
                val label = (source as TitleProvider).title()
                composer.startReplaceGroup(-1090017155)
                val navController = config as NavHostController
                val navChanged = composer.changedInstance(navController)
                var onBack = composer.rememberedValue()
                val empty = Composer.Empty
                // Both actions share the Empty check, so each is built once and rebuilt only when
                // its own key instance changes.
                if (navChanged || onBack === empty) {
                    onBack = NavigateAction(navController, 12)
                    composer.updateRememberedValue(onBack)
                }
                val backAction = onBack as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1090009272)
                val context = holder as Context
                val contextChanged = composer.changedInstance(context)
                var onOpen = composer.rememberedValue()
                if (contextChanged || onOpen === empty) {
                    onOpen = ContextAction(context, 3)
                    composer.updateRememberedValue(onOpen)
                }
                val openAction = onOpen as () -> Unit
                composer.endReplaceGroup()
                EmptyStateContent(label, backAction, openAction, composer, 0)
            }
        }
        // Every kind returns Unit; the Any? result type exists only to satisfy Function4.
        return Unit
    }
}
