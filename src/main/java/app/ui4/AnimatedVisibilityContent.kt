/*
 * Draws the body of an animated-visibility block as one box layout node, built directly through
 * the Composer, in one of two forms picked by variant. Each time the transition newly reaches
 * Visible, it stores a fresh Timer in shared state and schedules a DelayedTask five seconds out.
 * lastState holds the previous transition state, so recompositions that stay visible do not
 * schedule again. The box gets a themed background from the PaymentManager supplied by
 * LocalPaymentManager and a click action remembered per controller. When the message state holds a
 * value, variant 0 shows it as a reason and any other variant shows it as an error.
 */
package app.ui4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.helpers.StringFormatter
import app.model.FailureReason
import app.payment.LocalPaymentManager
import app.payment.PaymentManager
import app.views.MessageViews
import app.work.ScopeHolder
import java.util.Timer

/**
 * Acts as the three-argument content lambda that AnimatedVisibility calls. lastState and timer are
 * caller-owned MutableState, so their values last across calls, and timer is also handed to the
 * click action.
 */
internal class AnimatedVisibilityContent(
    private val controller: ContentController,
    private val lastState: MutableState<EnterExitState?>,
    private val timer: MutableState<Timer?>,
    private val message: State<Any?>,
    private val variant: Int
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(content: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Variant 0 pairs a FailureReason with the reason background; every other value pairs
        // ErrorDetails with the error background and passes 1 to the task and the click action.
        when (variant) {
            0

            -> {
                // Schedules the delayed task 5 s after the content turns visible
                if (content.transition.currentState == EnterExitState.Visible &&
                    lastState.value != content.transition.currentState
                ) {
                    // Kept in shared state so the click action below, which gets the same timer
                    // holder, can reach it.
                    timer.value = Timer()
                    timer.value?.schedule(DelayedTask(controller, 0), 5000L)
                }
                // Written on every call, after the check above. So PreEnter, Visible, Visible
                // schedules once, and a later PostExit, Visible schedules again.
                lastState.value = content.transition.currentState
                // The provided value must be a PaymentManager or the cast throws.
                val colors = (composer.consume(LocalPaymentManager) as PaymentManager).colors(composer)
                val modifier = androidx.compose.foundation.a_2.a(
                    androidx.compose.foundation.layout.c_2.a,
                    colors.reasonBackground,
                    RectangleShape
                )
                composer.startReplaceGroup(-1958562035)
                // On first composition the slot reads Composer.Empty and
                // StringFormatter.rememberScopeHolder supplies the holder; later passes reuse what
                // the slot returns.
                val it = composer.rememberedValue()
                val interactionSource =
                    (if (it == Composer.Empty) StringFormatter.rememberScopeHolder(composer) else it) as ScopeHolder
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1958558537)
                // The action is rebuilt only when the controller instance changed or the slot is
                // still empty, so it never holds a stale controller.
                val changedInstance = composer.changedInstance(controller)
                var it2 = composer.rememberedValue()
                if (!changedInstance && it2 != Composer.Empty) {
                } else {
                    it2 = Function0Action(controller, timer, 0)
                    composer.updateRememberedValue(it2)
                }
                composer.endReplaceGroup()
                val modifier2 = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.d(
                        modifier,
                        interactionSource,
                        null,
                        false,
                        null,
                        it2 as () -> Unit,
                        28
                    ), 12
                )
                // Box layout with top-start alignment that does not pass minimum constraints on to
                // children.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val currentCompositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = composer.materializeModifier(modifier2)
                val factory = ComposeUiNode.Constructor
                // A node is created only while inserting, on the first composition of this
                // position; on recomposition the existing node is reused and only its properties
                // are set below.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only when inserting or when it differs from the value
                // found at this position, which avoids redundant node updates.
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    StringFormatter.applyCompositeKeyHash(
                        currentCompositeKeyHash,
                        composer,
                        currentCompositeKeyHash,
                        setCompositeKeyHash
                    )
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                // message holds Any?, so in this variant it must be a FailureReason or null or the
                // cast throws; null leaves the box empty.
                val error = message.value as FailureReason?
                composer.startReplaceGroup(-1615163970)
                if (error != null) {
                    MessageViews.ShowReason(error, composer, 0)
                }
                composer.endReplaceGroup()
                // Closes the node opened by startReusableNode. The replace group inside must be
                // ended first so group nesting stays balanced.
                composer.endNode()
            }

            else

            -> {
                // Schedules the delayed task 5 s after the content turns visible
                if (content.transition.currentState == EnterExitState.Visible &&
                    lastState.value != content.transition.currentState
                ) {
                    timer.value = Timer()
                    // Same scheduling as variant 0, but the task is built with 1.
                    timer.value?.schedule(DelayedTask(controller, 1), 5000L)
                }
                lastState.value = content.transition.currentState
                val colors2 = (composer.consume(LocalPaymentManager) as PaymentManager).colors(composer)
                // Same box as variant 0, on the error background colour.
                val modifier3 = androidx.compose.foundation.a_2.a(
                    androidx.compose.foundation.layout.c_2.a,
                    colors2.errorBackground,
                    RectangleShape
                )
                // Group keys differ from those in variant 0, so each branch's remembered values
                // are kept apart.
                composer.startReplaceGroup(-1958518995)
                val it4 = composer.rememberedValue()
                val interactionSource2 =
                    (if (it4 == Composer.Empty) StringFormatter.rememberScopeHolder(composer) else it4) as ScopeHolder
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1958515491)
                val changedInstance2 = composer.changedInstance(controller)
                var it6 = composer.rememberedValue()
                if (!changedInstance2 && it6 != Composer.Empty) {
                } else {
                    // Built with 1, matching the task scheduled for this variant.
                    it6 = Function0Action(controller, timer, 1)
                    composer.updateRememberedValue(it6)
                }
                composer.endReplaceGroup()
                val modifier4 = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.d(
                        modifier3,
                        interactionSource2,
                        null,
                        false,
                        null,
                        it6 as () -> Unit,
                        28
                    ), 12
                )
                val measurePolicy2 = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val currentCompositeKeyHash2 = composer.compoundKeyHash
                val localMap2 = composer.currentCompositionLocalMap
                val materializedModifier2 = composer.materializeModifier(modifier4)
                val factory2 = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory2)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy2, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap2, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash2 = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2) {
                    StringFormatter.applyCompositeKeyHash(
                        currentCompositeKeyHash2,
                        composer,
                        currentCompositeKeyHash2,
                        setCompositeKeyHash2
                    )
                }
                Updater<ComposeUiNode>(composer).set(materializedModifier2, ComposeUiNode.SetModifier)
                // Here message must be ErrorDetails or null; a FailureReason in the state would
                // make this cast throw.
                val error2 = message.value as ErrorDetails?
                composer.startReplaceGroup(-1615120669)
                if (error2 != null) {
                    MessageViews.ErrorMessage(
                        error2,
                        composer,
                        0
                    )
                }
                composer.endReplaceGroup()
                composer.endNode()
            }
        }
    }
}
