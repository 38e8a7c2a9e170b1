/*
 * Draws the grid screen in three parts, chosen by the variant. Variant 1 passes a new variant-0
 * instance as its content. Variant 0 takes the padding and shows either the current event card or
 * a loading indicator. Variant 2 draws an action button. The two constructors store different
 * types in the same two fields, and invoke casts them back according to the variant.
 */
package app.main

import H0.m1_2
import L0.e_2
import T0.b_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import buttons.FAButton
import com.nortavan.app.activities.GridActivity
import com.nortavan.core.content.objects.FAEvent
import controllers.EventController
import events.EventCard
import labels.ActionLabel
import loading.LoadingIndicator
import vd.S_2
import app.navigation2.ActionButtonContent

/**
 * Composable content of the grid screen.
 * Variant 0 draws the current event inside the scaffold padding, variant 1 draws the scaffold,
 * variant 2 draws the button of the unavailable-content view.
 */
class GridContentLambda : (Any, Composer, Int) -> Unit {
    val variant: Int
    val isLoading: Boolean
    /**
     * Holds the EventController for variants 0 and 1, and the click callback for variant 2.
     */
    val stateRef: Any
    /**
     * Holds the GridActivity for variants 0 and 1, and the ActionLabel for variant 2.
     */
    val hostActivity: Any

    constructor(label: ActionLabel, onClick: () -> Unit, isLoading: Boolean) {
        variant = 2
        this.isLoading = isLoading
        stateRef = onClick
        hostActivity = label
    }

    /**
     * Only variants 0 and 1 fit this constructor; with 2, invoke would cast the controller to a
     * click callback.
     */
    constructor(controller: EventController, activity: GridActivity, isLoading: Boolean, variant: Int) {
        this.variant = variant
        stateRef = controller
        hostActivity = activity
        this.isLoading = isLoading
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any, composer: Composer, changedBits: Int) {
        when (variant) {
            0 -> {
                val padding = receiver as PaddingValues
                var changed = changedBits
                // When the caller left the padding's change bits unset, they are filled in by
                // comparing the padding: 4 if it changed, 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // Example: changedBits 16 with unchanged padding gives 18, and 18 and 0x13 is 18,
                // so drawing is skipped while the composer is skipping. Changed padding gives 20,
                // which masks to 16, so the content is drawn again.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val controller = stateRef as EventController
                    val eventState = e_2.y(S_2(controller.event), composer)
                    // A null event shows the loading indicator until the controller's event is
                    // set. Each branch opens its own group key so their slots stay apart.
                    if ((eventState.value as FAEvent?) != null) {
                        composer.startReplaceGroup(1420685607)
                        val event = eventState.value as FAEvent?
                        val activity = hostActivity as GridActivity
                        val database = activity.database
                        val membershipClient = activity.membershipClient
                        composer.startReplaceGroup(-923992327)
                        val activityChanged = composer.changedInstance(activity)
                        var onTap = composer.rememberedValue()
                        // The tap callback is kept in the composition and rebuilt only on first
                        // use or when a different activity instance arrives.
                        if (activityChanged || onTap === Composer.Empty) {
                            onTap = GridActivityAction(activity, 1)
                            composer.updateRememberedValue(onTap)
                        }
                        composer.endReplaceGroup()
                        // The padding's change bits sit at bits 1 to 3 and are shifted by 9 into
                        // bits 10 to 12 (mask 0x1c00), the slot of EventCard's fourth argument;
                        // for example 4 becomes 2048.
                        EventCard(
                            event!!,
                            database,
                            membershipClient,
                            padding,
                            isLoading,
                            onTap as () -> Unit,
                            composer,
                            changed shl 9 and 0x1c00,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1421076486)
                        LoadingIndicator.Content(0, composer)
                        composer.endReplaceGroup()
                    }
                }
            }

            1 -> {
                // Skips only when bit 4 is set and bit 0 is clear: 16 masks to 16 and may skip,
                // while 17 masks to 17 and redraws.
                if ((changedBits and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The content is a fresh variant-0 instance with the same controller, activity
                    // and loading flag, so variant 0 runs inside this call.
                    m1_2.a(
                        null, null, null, null, null, 0, 0L, 0L, null,
                        b_2.c(
                            714687838,
                            composer,
                            GridContentLambda(stateRef as EventController, hostActivity as GridActivity, isLoading, 0),
                        ),
                        composer,
                        805306368,
                        511,
                    )
                }
            }

            else -> {
                if ((changedBits and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = c_2.o(Modifier, 150f, 0f, 2)
                    val isLoading = this.isLoading
                    val content = b_2.c(-982460691, composer, ActionButtonContent(isLoading, hostActivity as ActionLabel))
                    // The button is enabled only while not loading, and both the label and the
                    // loading flag go to its content.
                    FAButton(stateRef as () -> Unit, modifier, null, !isLoading, content, composer, 196656, 20)
                }
            }
        }
    }
}
