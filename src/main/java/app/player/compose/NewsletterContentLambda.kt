/*
 * Builds one of three composable bodies, chosen by the kind that each secondary constructor fixes.
 * Each constructor packs its arguments into five untyped slots in a fixed order, and invoke casts
 * them back by position. Kind 0 remembers an event handler, an action callback and a state
 * updater, then passes them to PanelContent. All three share the panel state, and the handler and
 * updater also share the extra state. Kind 1 wraps title, navigation and action content in keyed
 * lambdas, and kind 2 emits a layout node holding the preference content and optional overlays.
 */
package app.player.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import appbar.AppBarActions
import appbar.AppBarTitle
import callbacks.ActionCallback
import com.nortavan.idt.membership.core.serializables.NewsletterPreference
import controlleractions.ControllerAction
import defaults.DefaultAction
import destinations.Destination
import events.PanelEventHandler
import navigation.NavigationIconContent
import newsletter.NewsletterController
import newsletter.NewsletterPreferenceContent
import panel.PanelController
import panelactions.PanelActions
import panelui.PanelContent
import preferences.PreferenceChangeHandler
import state.StateUpdater
import titles.ScreenTitle

/**
 * Composable content lambdas taking (receiver, composer, changed flags): kind 0 is the content of an
 * AnimatedVisibility, kind 1 fills composable slots, any other kind lays out the newsletter
 * preference overlay inside a box.
 */
class NewsletterContentLambda private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Slots for kind 0: first is the controller, second the scope, third the panel state, fourth
     * the actions and fifth the extra state; flag later becomes PanelContent's isPlaying argument.
     */
    constructor(
        controller: PanelController,
        scope: xd.c_2,
        panelState: MutableState<*>,
        flag: Boolean,
        actions: PanelActions,
        extraState: MutableState<*>
    ) : this(0, flag, controller, scope, panelState, actions, extraState)

    /**
     * navigationContent is stored in the fifth slot and navController in the fourth, the reverse
     * of their parameter order; the kind 1 branch reads them back in that swapped order.
     */
    constructor(
        insets: o0.f0_2,
        colors: H0.s2_2,
        title: ScreenTitle,
        navigationContent: T0.a_2,
        navController: navigation.C_2,
        flag: Boolean
    ) : this(1, flag, insets, colors, title, navController, navigationContent)

    /**
     * Slots for kind 2: second is overlay, third the preference state, fourth extraOverlay and
     * fifth the visible state; any reordering here must be mirrored by the casts in invoke.
     */
    constructor(
        flag: Boolean,
        controller: NewsletterController,
        overlay: T0.a_2?,
        extraOverlay: T0.a_2?,
        preferenceState: MutableState<*>,
        visibleState: MutableState<*>
    ) : this(2, flag, controller, overlay, preferenceState, extraOverlay, visibleState)

    /**
     * o is used only by kind 1, as a Destination, o1 is always the Composer and o2 the changed
     * flags; a value of the wrong type throws ClassCastException at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        when (kind) {
            0 -> {
                // The flags are converted but never tested in this branch, so it has no skip path
                // and runs its whole body on every call.
                val composer = o1 as Composer
                (o2 as Number).toInt()
                val isPlaying = flag
                val controller = first as PanelController
                val events = controller.events
                // Each startReplaceableGroup must be closed by endReplaceableGroup before the next
                // group opens, or the composer's group structure no longer matches between
                // compositions.
                composer.startReplaceableGroup(1845307837)
                val scope = second as xd.c_2
                val scopeChanged = composer.changedInstance(scope)
                var eventHandler = composer.rememberedValue()
                val panelState = third as MutableState<*>
                val extraState = fifth as MutableState<*>
                // The handler is rebuilt only on first composition or when a different scope
                // instance arrives; otherwise the stored instance is reused, keeping its identity
                // across recompositions.
                if (scopeChanged || eventHandler === Composer.Empty) {
                    eventHandler = PanelEventHandler(scope, panelState, extraState, 4)
                    composer.updateRememberedValue(eventHandler)
                }
                val onEvent = eventHandler as (Any?) -> Unit
                composer.endReplaceableGroup()
                L0.e_2.c(events, onEvent, composer)
                val modifier = Modifier.background(e1.r_2.b(0.25f, e1.r_2.b), e1.H_2.a)
                composer.startReplaceableGroup(1845329145)
                val actions = fourth as PanelActions
                val actionsChanged = composer.changedInstance(actions)
                var actionCallback = composer.rememberedValue()
                // As with the handler, a new ActionCallback is made only when the actions instance
                // changes or nothing is stored yet.
                if (actionsChanged || actionCallback === Composer.Empty) {
                    actionCallback = ActionCallback(actions, 1)
                    composer.updateRememberedValue(actionCallback)
                }
                val onAction = actionCallback as () -> Unit
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1845331863)
                var stateUpdater = composer.rememberedValue()
                // No key is checked, so the updater is created once and keeps the panel and extra
                // states it first captured, even if later calls carry other state objects.
                if (stateUpdater === Composer.Empty) {
                    stateUpdater = StateUpdater(panelState, 6, extraState)
                    composer.updateRememberedValue(stateUpdater)
                }
                val onStateChange = stateUpdater as (Any?) -> Unit
                composer.endReplaceableGroup()
                PanelContent(controller, panelState, modifier, isPlaying, onAction, onStateChange, composer, 197040)
            }

            1 -> {
                val destination = o as Destination
                val changed = o1 as Composer
                (o2 as Number).toInt()
                // The three composable slots are rebuilt on each call from the destination and the
                // stored slots, and the second argument is always null.
                H0.p_2.a(
                    T0.b_2.c(1674599651, changed, AppBarTitle(destination, third as ScreenTitle, 0)),
                    null,
                    T0.b_2.c(
                        1026582885,
                        changed,
                        NavigationIconContent(fifth as T0.a_2, destination, fourth as navigation.C_2, 1)
                    ),
                    T0.b_2.c(1660257614, changed, AppBarActions(0, flag)),
                    0.0f,
                    first as o0.f0_2,
                    second as H0.s2_2,
                    changed,
                    3462,
                    146
                )
            }

            else -> {
                val changed = o1 as Composer
                val defaultsInvalid = (o2 as Number).toInt()
                // Masking o2 with 17 keeps bits 0 and 4: o2 of 16 gives 16, so the body is skipped
                // if the composer is skipping; o2 of 0 or 17 gives 0 or 17, so the content is
                // always composed.
                if (defaultsInvalid and 17 != 16 || !changed.skipping) {
                    // Box layout node holding the overlay content
                    val contentAlignment = X0.b_2.b
                    val modifier = o0.c_2.i(androidx.compose.foundation.layout.c_2.c)
                    val measurePolicy = o0.r_2.e(contentAlignment, false)
                    val compositeKeyHash = changed.compoundKeyHash
                    val localMap = changed.currentCompositionLocalMap
                    val materialized = changed.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // A new node is created while inserting on first composition, and the existing
                    // one is reused afterwards; endNode at the end of this branch closes it.
                    changed.startReusableNode()
                    if (changed.inserting) {
                        changed.createNode(factory)
                    } else {
                        changed.useNode()
                    }
                    Updater<ComposeUiNode>(changed).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(changed).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The remembered value read here holds the hash stored just below, so the hash
                    // is applied to the node only on insertion or when it differs from the last
                    // stored one.
                    if (changed.inserting || changed.rememberedValue() != compositeKeyHash) {
                        changed.updateRememberedValue(compositeKeyHash)
                        changed.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(changed).set(materialized, ComposeUiNode.SetModifier)
                    // A null state value gives a null preference; a non-null value of another type
                    // throws at the cast.
                    val preference = (third as MutableState<*>).value as NewsletterPreference?
                    val view = fifth as MutableState<*>
                    val showTopBar = view.value as Boolean
                    changed.startReplaceableGroup(-1013919985)
                    // The key is always null, so it never differs after the first composition and
                    // DefaultAction(13) is built once and then reused.
                    val keyChanged = changed.changed(null)
                    var defaultAction = changed.rememberedValue()
                    if (keyChanged || defaultAction === Composer.Empty) {
                        defaultAction = DefaultAction(13)
                        changed.updateRememberedValue(defaultAction)
                    }
                    val onDefaultAction = defaultAction as () -> Unit
                    changed.endReplaceableGroup()
                    changed.startReplaceableGroup(-1013917833)
                    val controller = first as NewsletterController
                    // Both this group and the next key on the same controller instance, but each
                    // stores its own remembered value, so both callbacks are rebuilt together when
                    // the controller changes.
                    val controllerChanged = changed.changedInstance(controller)
                    var preferenceHandler = changed.rememberedValue()
                    if (controllerChanged || preferenceHandler === Composer.Empty) {
                        preferenceHandler = PreferenceChangeHandler(controller, 0)
                        changed.updateRememberedValue(preferenceHandler)
                    }
                    val onPreferenceChange = preferenceHandler as (Any?) -> Unit
                    changed.endReplaceableGroup()
                    changed.startReplaceableGroup(-1013915661)
                    val controllerChangedForAction = changed.changedInstance(controller)
                    var controllerAction = changed.rememberedValue()
                    if (controllerChangedForAction || controllerAction === Composer.Empty) {
                        controllerAction = ControllerAction(13, controller)
                        changed.updateRememberedValue(controllerAction)
                    }
                    val onControllerAction = controllerAction as () -> Unit
                    changed.endReplaceableGroup()
                    NewsletterPreferenceContent(
                        preference,
                        showTopBar,
                        flag,
                        false,
                        onDefaultAction,
                        onPreferenceChange,
                        onControllerAction,
                        changed,
                        0
                    )
                    // The overlay is composed only when non-null, inside its own group, so the
                    // group layout stays the same whether or not it is present.
                    changed.startReplaceableGroup(-1013913474)
                    val lambda = second as T0.a_2?
                    lambda?.invoke(changed, 0)
                    changed.endReplaceableGroup()
                    changed.startReplaceableGroup(-1013910520)
                    // The visible state is read again here; extraOverlay appears only while it is
                    // true, and its surrounding group keeps later slots aligned when it toggles.
                    if (view.value as Boolean) {
                        val lambda2 = fourth as T0.a_2?
                        lambda2?.invoke(changed, 0)
                    }
                    changed.endReplaceableGroup()
                    changed.endNode()
                } else {
                    // When the masked flags report no change and the composer is skipping, the
                    // node emitted earlier is left as it is.
                    changed.skipToGroupEnd()
                }
            }
        }
    }
}
