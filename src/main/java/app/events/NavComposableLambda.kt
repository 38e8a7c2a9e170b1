/*
 * Renders one of two navigation destinations from the AnimatedContent callback, chosen by _arity.
 * Each branch first publishes a top-bar configuration through topBar and then draws its screen
 * inside the given padding. The event and data fields are cast differently per branch, so the
 * constructor arguments must match the arity. Branch 0 shows schedule details with an actions slot
 * built from data; any other value shows a business item screen with a navigation callback
 * remembered against data.
 */
package app.events

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.nortavan.core.content.objects.FAEvent

/**
 * With _arity 0, data must be a ComposableLambda or null, event an FAEvent or null and viewModel
 * an EventViewModel. Otherwise data must be a NavController or null, event an FABaseItem or null
 * and viewModel an FABaseItemViewModel. A mismatch throws ClassCastException.
 */
internal class NavComposableLambda(
    private val topBar: TopBarState,
    private val viewModel: ViewModel,
    private val padding: PaddingValues,
    private val event: Any?,
    private val data: Any?,
    private val _arity: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        when (_arity) {
            0 -> {
                val `composer$iv` = p3
                // This empty group still has to be opened and closed with the same key on every
                // pass, so the groups after it stay aligned.
                `composer$iv`.startReplaceableGroup(-350370692)
                `composer$iv`.endReplaceableGroup()
                // The actions slot uses ComposeSlotLambda arity 0, which calls data with !!, so
                // data must not be null once the top bar draws that slot.
                topBar.update(
                    TopBarConfig(
                        StringResources.get(R.string.header_schedule, `composer$iv`),
                        composableLambda(`composer$iv`, 962364936, true, ComposeSlotLambda(data as ComposableLambda?, 0)),
                        2
                    )
                )
                val `m$iv` = Modifier.padding(padding)
                ScheduleScreens.showScheduleDetails(
                    0,
                    viewModel as EventViewModel,
                    `composer$iv`,
                    `m$iv`,
                    event as FAEvent?
                )
            }
            else -> {
                val `composer$iv` = p3
                topBar.update(TitleTopBarConfig(StringResources.get(R.string.schedule_businesses, `composer$iv`), false))
                `composer$iv`.startReplaceableGroup(-684588798)
                `composer$iv`.endReplaceableGroup()
                val `m$iv` = Modifier.padding(padding)
                `composer$iv`.startReplaceableGroup(-684577586)
                // The NavRouteCallback is rebuilt only when this controller is a different
                // instance from last time or nothing was remembered yet. Otherwise the same
                // callback object is reused, so the item content receives a stable function.
                val navController = data as NavController?
                val `value$iv$iv` = `composer$iv`.changedInstance(navController)
                var it = `composer$iv`.rememberedValue()
                // create the callback once per navigation controller
                if (`value$iv$iv` || it === Composer.Empty) {
                    it = NavRouteCallback(6, navController)
                    `composer$iv`.updateRememberedValue(it)
                }
                `composer$iv`.endReplaceableGroup()
                // The cast throws ClassCastException unless the remembered value is a two-argument
                // function.
                FABaseItemContent.show(
                    viewModel as FABaseItemViewModel,
                    `m$iv`,
                    event as FABaseItem?,
                    it as Function2<*, *, *>,
                    `composer$iv`,
                    32768
                )
            }
        }
    }
}
