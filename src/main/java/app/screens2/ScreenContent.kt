/*
 * Serves as four different composable lambdas, chosen by kind, over eight untyped slots that each
 * branch casts to its own types. One slot therefore means different things per kind: currency is a
 * Currency for 0, a MutableState holding the event for 1, an ImageViewer for 2 and an
 * ImageSelector otherwise. Every branch checks change bits and may skip its whole content.
 * Branches 0 and 2 remember a DismissSheetAction built from the scope, sheet state and callback.
 * Branch 1 picks event, home or startup content and adds a loading overlay and a dialog, branch 2
 * emits its own full-size layout node, and the last branch draws the image preview.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class, androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.screens2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import android.net.Uri
import androidx.compose.ui.Modifier
import app.dialogs.Dialogs
import app.helpers.AppHelpers
import app.home.HomeScreens
import cameradata.CameraViewModel as ImageSelector
import app.imagescreens.ImageScreens
import com.google.accompanist.permissions.PermissionState as ImageProcessor
import app.main.CheckUpdateCoroutine
import app.main.MainActivityProvider
import app.messaging.MessagingHost
import flash.CameraLifecycleObserver as PreviewConfig
import app.startup.StartupScreens
import app.tickets.TicketSheets
import ratio.AspectRatio as ImageViewer
import app.wishlist.WishlistViewModel
import com.nortavan.app.activities.MainActivity
import com.nortavan.core.content.objects.FAEvent
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.material3.ExperimentalMaterial3Api
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import androidx.compose.ui.node.ComposeUiNode
import app.ui.ComposeBridge
import kotlinx.coroutines.CoroutineScope
import com.nortavan.idt.membership.core.MembershipClient
import java.util.Currency

/**
 * Slots are typed Any? so one class can back every kind; a slot holding the wrong type for the
 * kind fails at its cast inside invoke.
 */
class ScreenContent(
    val context: Any?,
    val state: Any?,
    val currency: Any?,
    val event: Any?,
    val flag: Any?,
    val inner: Any?,
    val uri: Any?,
    val kind: Int
) : (Any?, Any?, Any?) -> Unit {
    /**
     * Builds kind 2 only and reorders its arguments into the primary order, passing state before
     * currency and event, which matches the casts branch 2 makes.
     */
    constructor(
        context: MessagingHost,
        event: FAEvent,
        state: ImageSelector,
        currency: ImageViewer,
        flag: CoroutineScope,
        inner: SheetState,
        uri: () -> Unit
    ) : this(context, state, currency, event, flag, inner, uri, 2)

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        // Composer.Empty marks a remembered slot that holds nothing yet; every remember block
        // below compares against it, so the first pass always builds its value.
        val empty = Composer.Empty
        // 0: bottom sheet content, 1: themed main content, 2: messaging container content, else: preview area
        when (kind) {
            0 -> {
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // For example, changed 16 has bit 16 set and bit 1 clear, so it equals 16 and,
                // when skipping is true, nothing is redrawn. Changed 17 or 0 always renders.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1892606171)
                    val coroutineScope = flag as CoroutineScope
                    val scopeChanged = composer.changedInstance(coroutineScope)
                    val sheetState = inner as SheetState
                    // The changes are joined with non-short-circuit or, so each changed call runs
                    // on every pass and keeps its remembered slot in step.
                    val sheetChanged = scopeChanged or composer.changed(sheetState)
                    val onDismiss = uri as () -> Unit
                    val anyChanged = sheetChanged or composer.changed(onDismiss)
                    var dismissAction = composer.rememberedValue()
                    // The action is rebuilt when the scope, the sheet state or the dismiss
                    // callback changed, or on the first pass; otherwise the same instance is
                    // passed on. Kind 3 here differs from kind 10 in the messaging branch.
                    if (anyChanged || dismissAction == empty) {
                        dismissAction = DismissSheetAction(coroutineScope, sheetState, onDismiss, 3)
                        composer.updateRememberedValue(dismissAction)
                    }
                    composer.endReplaceGroup()
                    TicketSheets.TicketSheetContent(
                        null,
                        context as WindowInsets,
                        state as WishlistViewModel,
                        currency as Currency,
                        event as FAEvent,
                        dismissAction as () -> Unit,
                        composer,
                        0
                    )
                }
            }
            1 -> {
                receiver as BoxScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // currency holds the selected event as a MutableState, and a non-null event
                    // wins over the startup flag in the chain below.
                    val eventState = currency as MutableState<*>
                    val currentEvent = eventState.value as FAEvent?
                    val activity = context as MainActivity
                    if (currentEvent != null) {
                        composer.startReplaceGroup(-649745640)
                        // event holds a Boolean: true shows the event screen for the selected
                        // event and false the home screen, both fed from the activity's fields.
                        val showEvent = (event as MutableState<*>).value as Boolean
                        if (showEvent) {
                            composer.startReplaceGroup(-649703077)
                            // The event is read again from the state and forced non-null; it was
                            // checked non-null above in the same pass.
                            AppHelpers.EventScreen(
                                activity.viewModel,
                                (eventState.value as FAEvent?)!!,
                                activity.updater,
                                activity.braze,
                                activity.locationManager,
                                activity.membershipObserver.value as MembershipClient?,
                                activity.firebaseAnalytics,
                                composer,
                                32768
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-649245517)
                            HomeScreens.HomeScreen(
                                activity.viewModel,
                                activity.braze,
                                activity.membershipObserver.value as MembershipClient?,
                                activity.locationManager,
                                composer,
                                4096
                            )
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else if ((flag as MutableState<*>).value as Boolean) {
                        composer.startReplaceGroup(-648877671)
                        val loading = (inner as MutableState<*>).value as Boolean
                        composer.startReplaceGroup(-1267855499)
                        val activityChanged = composer.changedInstance(activity)
                        var onContinue = composer.rememberedValue()
                        // The continue callback depends only on the activity instance, so it stays
                        // the same object until the activity changes.
                        if (activityChanged || onContinue == empty) {
                            onContinue = MainActivityProvider(activity, 3)
                            composer.updateRememberedValue(onContinue)
                        }
                        composer.endReplaceGroup()
                        StartupScreens.StartupScreen(loading, onContinue as () -> Unit, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        // With no event and the flag false, an empty group with its own key still
                        // replaces whatever the previous branch drew.
                        composer.startReplaceGroup(-648310681)
                        composer.endReplaceGroup()
                    }
                    composer.startReplaceGroup(-1267838430)
                    // The indicator is composed after the screen chosen above, so inside the
                    // BoxScope it sits on top, filling the box and centred by wrapContentSize.
                    if ((uri as MutableState<*>).value as Boolean) {
                        ComposeBridge.call(composer, 0) { CircularProgressIndicator(
                            Modifier.fillMaxSize().wrapContentSize(),
                        ) }
                    }
                    composer.endReplaceGroup()
                    // Show dialog when needed
                    val dialogState = state as MutableState<*>
                    // The dialog is always composed and receives showDialog, so whether it shows
                    // follows state's Boolean rather than this branch adding or removing it.
                    val showDialog = dialogState.value as Boolean
                    composer.startReplaceGroup(-1267827372)
                    // CheckUpdateCoroutine is rebuilt when the activity or the dialog state
                    // changes, while the dismiss callback below depends only on the state.
                    val dialogChanged = composer.changedInstance(activity) or composer.changed(dialogState)
                    var onConfirm = composer.rememberedValue()
                    if (dialogChanged || onConfirm == empty) {
                        onConfirm = CheckUpdateCoroutine(activity, dialogState as MutableState<Boolean>)
                        composer.updateRememberedValue(onConfirm)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1267822281)
                    val stateChanged = composer.changed(dialogState)
                    var onDismiss = composer.rememberedValue()
                    if (stateChanged || onDismiss == empty) {
                        // Dismissing writes false into the same state that feeds showDialog, so
                        // the next pass hands false to the dialog.
                        onDismiss = { (dialogState as MutableState<Boolean>).value = false }
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.endReplaceGroup()
                    Dialogs.MessageDialog(
                        showDialog,
                        onConfirm as suspend () -> Unit,
                        onDismiss as () -> Unit,
                        composer,
                        0
                    )
                }
            }
            2 -> {
                receiver as BoxScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Emits a layout node by hand: full size, content aligned to TopStart, and
                    // false keeps the min constraints from being passed down to children.
                    val fillElement: Modifier = Modifier.fillMaxSize()
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(fillElement)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A fresh node is created on the first insertion; on later passes the existing
                    // node is reused and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only when inserting or when the remembered
                    // hash differs, so an unchanged node skips this update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // Everything composed from here until endNode becomes a child of the node
                    // above: the messaging host first, then the messaging screen.
                    val messaging = context as MessagingHost
                    messaging.render(6, composer)
                    composer.startReplaceGroup(1786815466)
                    val coroutineScope = flag as CoroutineScope
                    val scopeChanged = composer.changedInstance(coroutineScope)
                    val sheetState = inner as SheetState
                    val sheetChanged = scopeChanged or composer.changed(sheetState)
                    val onDismiss = uri as () -> Unit
                    val anyChanged = sheetChanged or composer.changed(onDismiss)
                    var dismissAction = composer.rememberedValue()
                    // Same rebuild rule as branch 0, but the action is built with kind 10.
                    if (anyChanged || dismissAction == empty) {
                        dismissAction = DismissSheetAction(coroutineScope, sheetState, onDismiss, 10)
                        composer.updateRememberedValue(dismissAction)
                    }
                    composer.endReplaceGroup()
                    ImageScreens.EventMessagingScreen(
                        event as FAEvent,
                        state as ImageSelector,
                        currency as ImageViewer,
                        messaging,
                        dismissAction as () -> Unit,
                        composer,
                        0
                    )
                    // Closes the node opened by startReusableNode, so the two calls must stay
                    // paired around the children.
                    composer.endNode()
                }
            }
            else -> {
                val modifier = receiver as Modifier
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // For example, changed 0 with an unchanged modifier becomes 2; masked with 0x13
                // that is 2, not 18, so the preview renders.
                if ((6 and changed) == 0) {
                    changed = changed or (if (composer.changed(modifier)) 4 else 2)
                }
                // 0x13 adds bit 4, and 18 is 16 + 2. Rendering stops only when the modifier is
                // unchanged, bit 4 is set and composer.skipping holds.
                if ((0x13 and changed) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // uri holds the processed image list and context holds the selected Uri;
                    // either may be null, and both are passed on as they are.
                    val processedImages = (uri as MutableState<*>).value as List<*>?
                    val selectedUri = (context as MutableState<*>).value as Uri?
                    val imageProcessor = flag as ImageProcessor
                    val imageSelector = currency as ImageSelector
                    val zoomVisible = event as MutableState<*>
                    // (changed and 0xe) keeps the modifier's change bits for ShowPreviewArea's
                    // first argument, while the other flags are fixed.
                    ImageScreens.ShowPreviewArea(
                        modifier,
                        state as ImageViewer,
                        selectedUri,
                        imageSelector,
                        zoomVisible,
                        processedImages,
                        imageProcessor,
                        inner as PreviewConfig,
                        composer,
                        (changed and 0xe) or 0x1001000
                    )
                }
            }
        }
    }
}
