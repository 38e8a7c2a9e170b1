/*
 * Renders one of three schedule destinations from the AnimatedContent callback, chosen by _arity.
 * Every branch sets the top bar to a title plus an actions slot built from actions through
 * ComposeSlotLambda, then draws its screen inside padding with the shared viewModel and item.
 * Branch 0 shows event actions. Branch 1 reads id, dayId and title from the back stack entry to
 * show one schedule item. Any other value shows the lineup with three navigation callbacks
 * remembered against the controller held in event.
 */
package app.events

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.nortavan.core.content.objects.FAEvent

/**
 * event is cast to FAEvent? in branches 0 and 1 and to NavController? in the fallback, so its
 * runtime type must match _arity. actions must be non-null when the top bar draws, because
 * ComposeSlotLambda arities 1, 2 and 3 call it with !!.
 */
internal class ScheduleComposableLambda(
    private val topBar: TopBarState,
    private val viewModel: EventViewModel,
    private val padding: PaddingValues,
    private val event: Any?,
    private val item: FABaseItem?,
    private val actions: ComposableLambda?,
    private val _arity: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        when (_arity) {
            0 -> {
                val `composer$iv` = p3
                `composer$iv`.startReplaceableGroup(-350344676)
                `composer$iv`.endReplaceableGroup()
                topBar.update(
                    TopBarConfig(
                        StringResources.get(R.string.category, `composer$iv`),
                        composableLambda(`composer$iv`, 563652169, true, ComposeSlotLambda(actions, 1)),
                        10
                    )
                )
                val `m$iv` = Modifier.padding(padding)
                ScheduleContent.showEventActions(
                    viewModel,
                    `m$iv`,
                    event as FAEvent?,
                    item,
                    `composer$iv`,
                    4096
                )
            }
            1 -> {
                val `it$iv` = p2
                val `composer$iv` = p3
                `composer$iv`.startReplaceableGroup(-350411108)
                `composer$iv`.endReplaceableGroup()
                // Arguments are read as strings; a missing bundle or key yields null for that
                // value.
                val id = `it$iv`.arguments?.getString("id")
                val dayId = `it$iv`.arguments?.getString("dayId")
                var title = `it$iv`.arguments?.getString("title")
                // The fallback lookup is composable and runs only when no title was passed. It
                // sits in its own group so the slots after it stay in the same place whether or
                // not it runs.
                `composer$iv`.startReplaceableGroup(-350405946)
                // fall back to the default title when none was passed
                if (title == null) {
                    title = StringResources.get(R.string.category, `composer$iv`)
                }
                `composer$iv`.endReplaceableGroup()
                // Both ids are required. If either is missing, nothing is drawn and the top bar is
                // left as it was. Integer.parseInt turns id "12" and dayId "3" into 12 and 3, but
                // throws NumberFormatException for non-numeric text.
                if (id != null && dayId != null) {
                    topBar.update(
                        TopBarConfig(
                            title,
                            composableLambda(`composer$iv`, -722363358, true, ComposeSlotLambda(actions, 3)),
                            10
                        )
                    )
                    val `m$iv` = Modifier.padding(padding)
                    ScheduleItemContent.showScheduleItem(
                        viewModel,
                        `m$iv`,
                        Integer.parseInt(id),
                        Integer.parseInt(dayId),
                        event as FAEvent?,
                        item,
                        `composer$iv`,
                        262144
                    )
                }
            }
            else -> {
                val `composer$iv` = p3
                topBar.update(
                    TopBarConfig(
                        StringResources.get(R.string.category, `composer$iv`),
                        composableLambda(`composer$iv`, -224356336, true, ComposeSlotLambda(actions, 2)),
                        8
                    )
                )
                `composer$iv`.startReplaceableGroup(-350449412)
                `composer$iv`.endReplaceableGroup()
                val `m$iv` = Modifier.padding(padding)
                val navController = event as NavController?
                `composer$iv`.startReplaceableGroup(-350433605)
                val `value$iv$iv$iv` = `composer$iv`.changedInstance(navController)
                var it = `composer$iv`.rememberedValue()
                if (`value$iv$iv$iv` || it === Composer.Empty) {
                    it = NavCallback(navController, 0)
                    `composer$iv`.updateRememberedValue(it)
                }
                val `value$iv$iv` = it
                `composer$iv`.endReplaceableGroup()
                `composer$iv`.startReplaceableGroup(-350436010)
                val `value$iv$iv$iv$iv` = `composer$iv`.changedInstance(navController)
                var `it$iv$iv` = `composer$iv`.rememberedValue()
                if (`value$iv$iv$iv$iv` || `it$iv$iv` === Composer.Empty) {
                    `it$iv$iv` = NavCallback(navController, 1)
                    `composer$iv`.updateRememberedValue(`it$iv$iv`)
                }
                `composer$iv`.endReplaceableGroup()
                `composer$iv`.startReplaceableGroup(-350441350)
                val `value$iv$iv$iv$iv$iv` = `composer$iv`.changedInstance(navController)
                var `it$iv$iv$iv` = `composer$iv`.rememberedValue()
                if (`value$iv$iv$iv$iv$iv` || `it$iv$iv$iv` === Composer.Empty) {
                    `it$iv$iv$iv` = NavItemCallback(1, navController)
                    `composer$iv`.updateRememberedValue(`it$iv$iv$iv`)
                }
                `composer$iv`.endReplaceableGroup()
                // The casts fix the callback shapes: the first two must be zero-argument functions
                // and the third a three-argument one, or ClassCastException is thrown.
                EventLineupScreen.show(
                    viewModel,
                    `m$iv`,
                    item,
                    `value$iv$iv` as Function0<*>,
                    `it$iv$iv` as Function0<*>,
                    `it$iv$iv$iv` as Function3<*, *, *, *>,
                    `composer$iv`,
                    512
                )
            }
        }

    }
}
