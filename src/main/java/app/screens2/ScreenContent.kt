package app.screens2

import H0.f1_2
import H0.v1_2
import L0.d0_2
import L0.r_2
import android.net.Uri
import androidx.compose.foundation.layout.FillElement
import app.dialogs.Dialogs
import app.helpers.AppHelpers
import app.home.HomeScreens
import app.images.ImageSelector
import app.imagescreens.ImageScreens
import app.imaging.ImageProcessor
import app.main.CheckUpdateCoroutine
import app.main.MainActivityProvider
import app.messaging.MessagingHost
import app.preview.PreviewConfig
import app.screens.ContinueDialog
import app.startup.StartupScreens
import app.tickets.TicketSheets
import app.viewer.ImageViewer
import app.wishlist.WishlistViewModel
import com.nortavan.app.activities.MainActivity
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.idt.membership.core.MembershipClient
import java.util.Currency

/**
 * One type serves four screens chosen by kind. Each branch casts the untyped fields to its own
 * types, so a field of the wrong type throws ClassCastException only when invoke runs.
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
     * Builds the kind 2 messaging container. Arguments are reordered by name into the primary
     * constructor's order.
     */
    constructor(
        context: MessagingHost,
        event: FAEvent,
        state: ImageSelector,
        currency: ImageViewer,
        flag: xd.c_2,
        inner: v1_2,
        uri: () -> Unit
    ) : this(context, state, currency, event, flag, inner, uri, 2)

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        val empty = L0.n_2.a
        // 0: bottom sheet content, 1: themed main content, 2: messaging container content, else: preview area
        when (kind) {
            0 -> {
                // The receiver is only type-checked, so a wrong receiver throws before anything is
                // drawn.
                receiver as o0.A_2
                val composer = composerArg as r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    composer.W(-1892606171)
                    val coroutineScope = flag as xd.c_2
                    val scopeChanged = composer.h(coroutineScope)
                    val sheetState = inner as v1_2
                    val sheetChanged = scopeChanged or composer.f(sheetState)
                    val onDismiss = uri as () -> Unit
                    val anyChanged = sheetChanged or composer.f(onDismiss)
                    var dismissAction = composer.L()
                    // The dismiss action is rebuilt when the scope, sheet state or onDismiss
                    // changes, or when nothing is cached. DismissSheetAction gets 3 here and 10 in
                    // the messaging branch.
                    if (anyChanged || dismissAction == empty) {
                        dismissAction = DismissSheetAction(coroutineScope, sheetState, onDismiss, 3)
                        composer.g0(dismissAction)
                    }
                    composer.r(false)
                    TicketSheets.TicketSheetContent(
                        null,
                        context as o0.F_2,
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
                receiver as o0.w_2
                val composer = composerArg as r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    // In kind 1 every field is a state. currency holds the current event, event
                    // says whether to show it, flag gates startup, inner is loading, uri gates the
                    // overlay and state gates the dialog.
                    val eventState = currency as d0_2<*>
                    val currentEvent = eventState.value as FAEvent?
                    val activity = context as MainActivity
                    // The order picks the screen. A current event wins, then startup when flag is
                    // true; otherwise only an empty W/r pair runs.
                    if (currentEvent != null) {
                        composer.W(-649745640)
                        val showEvent = (event as d0_2<*>).value as Boolean
                        if (showEvent) {
                            composer.W(-649703077)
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
                            composer.r(false)
                        } else {
                            composer.W(-649245517)
                            HomeScreens.HomeScreen(
                                activity.viewModel,
                                activity.braze,
                                activity.membershipObserver.value as MembershipClient?,
                                activity.locationManager,
                                composer,
                                4096
                            )
                            composer.r(false)
                        }
                        composer.r(false)
                    } else if ((flag as d0_2<*>).value as Boolean) {
                        composer.W(-648877671)
                        val loading = (inner as d0_2<*>).value as Boolean
                        composer.W(-1267855499)
                        val activityChanged = composer.h(activity)
                        var onContinue = composer.L()
                        // The continue callback is rebuilt only when the activity changed or
                        // nothing is cached.
                        if (activityChanged || onContinue == empty) {
                            onContinue = MainActivityProvider(activity, 3)
                            composer.g0(onContinue)
                        }
                        composer.r(false)
                        StartupScreens.StartupScreen(loading, onContinue as () -> Unit, composer, 0)
                        composer.r(false)
                    } else {
                        composer.W(-648310681)
                        composer.r(false)
                    }
                    composer.W(-1267838430)
                    // The overlay is drawn in addition to whichever screen was chosen above.
                    if ((uri as d0_2<*>).value as Boolean) {
                        f1_2.c(
                            o0.c_2.i(androidx.compose.foundation.layout.c_2.a),
                            0L, 0L, 0, 0.0f, composer, 0
                        )
                    }
                    composer.r(false)
                    // Show dialog when needed
                    val dialogState = state as d0_2<*>
                    // MessageDialog is composed on every run of this branch whether showDialog is
                    // true or not.
                    val showDialog = dialogState.value as Boolean
                    composer.W(-1267827372)
                    val dialogChanged = composer.h(activity) or composer.f(dialogState)
                    var onConfirm = composer.L()
                    // CheckUpdateCoroutine depends on both the activity and dialogState, while
                    // ContinueDialog depends only on dialogState.
                    if (dialogChanged || onConfirm == empty) {
                        onConfirm = CheckUpdateCoroutine(activity, dialogState, null)
                        composer.g0(onConfirm)
                    }
                    composer.r(false)
                    composer.W(-1267822281)
                    val stateChanged = composer.f(dialogState)
                    var onDismiss = composer.L()
                    if (stateChanged || onDismiss == empty) {
                        onDismiss = ContinueDialog(dialogState, 19)
                        composer.g0(onDismiss)
                    }
                    composer.r(false)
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
                receiver as o0.w_2
                val composer = composerArg as r_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    // Keep this order. The composer.O choice between l(factory) and j0() comes
                    // before the L0.e_2.Y updates, and r(true) must come last, after
                    // EventMessagingScreen.
                    val fillElement: FillElement = androidx.compose.foundation.layout.c_2.c
                    val measurePolicy = o0.r_2.e(X0.b_2.a, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val modifier = X0.a_2.d(composer, fillElement)
                    val factory = v1.i_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    L0.e_2.Y(composer, v1.i_2.f, measurePolicy)
                    L0.e_2.Y(composer, v1.i_2.e, locals)
                    val setKeyHash = v1.i_2.i
                    // keyHash is written when composer.O is true or the cached value differs from
                    // it.
                    if (composer.O || composer.L() != keyHash) {
                        d.l.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.e_2.Y(composer, v1.i_2.c, modifier)
                    val messaging = context as MessagingHost
                    // messaging is rendered, with 6, before the messaging screen.
                    messaging.render(6, composer)
                    composer.W(1786815466)
                    val coroutineScope = flag as xd.c_2
                    val scopeChanged = composer.h(coroutineScope)
                    val sheetState = inner as v1_2
                    val sheetChanged = scopeChanged or composer.f(sheetState)
                    val onDismiss = uri as () -> Unit
                    val anyChanged = sheetChanged or composer.f(onDismiss)
                    var dismissAction = composer.L()
                    if (anyChanged || dismissAction == empty) {
                        dismissAction = DismissSheetAction(coroutineScope, sheetState, onDismiss, 10)
                        composer.g0(dismissAction)
                    }
                    composer.r(false)
                    ImageScreens.EventMessagingScreen(
                        event as FAEvent,
                        state as ImageSelector,
                        currency as ImageViewer,
                        messaging,
                        dismissAction as () -> Unit,
                        composer,
                        0
                    )
                    composer.r(true)
                }
            }
            else -> {
                // In the preview branch the receiver is the modifier. Its bit is set as 4 when
                // composer.f reports a change and 2 otherwise.
                val modifier = receiver as X0.p_2
                val composer = composerArg as r_2
                var changed = (changedArg as Number).toInt()
                if ((6 and changed) == 0) {
                    changed = changed or (if (composer.f(modifier)) 4 else 2)
                }
                // 0x13 adds bit 4, and 18 is 16 + 2. Rendering stops only when the modifier is
                // unchanged, bit 4 is set and composer.A() holds.
                if ((0x13 and changed) == 18 && composer.A()) {
                    composer.P()
                } else {
                    // processedImages and selectedUri may be null and are passed on unchanged.
                    val processedImages = (uri as d0_2<*>).value as List<*>?
                    val selectedUri = (context as d0_2<*>).value as Uri?
                    val imageProcessor = flag as ImageProcessor
                    val imageSelector = currency as ImageSelector
                    val zoomVisible = event as d0_2<*>
                    // (changed and 0xe) forwards the modifier bits, and 0x1001000 is added as
                    // fixed flags.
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
