/*
 * Fills a box with the overview navigation host, optional header and footer slots, and at most one
 * of three dialogs. The host at route "overview" appears only when userState holds a User with a
 * non-null profile, and its OverviewGraphBuilder is kept across calls until a checked input
 * changes. The dialogs are tried in the order showRenewal, showPromo, showSurvey, so a raised
 * renewal flag hides the other two. Each dialog's dismiss callback is a cached FlagSetterAction
 * over the same flag that chose the dialog.
 */
package app.account

import H0.c0_2
import L0.W_2
import L0.d0_2
import L0.p0_2
import L0.r_2
import androidx.compose.foundation.layout.FillElement
import app.actions.NavigatorStateCallback
import app.buttons.ConfirmButtonContent
import app.buttons.DismissButtonContent
import app.dialogs.RenewalDialog
import app.util.ComposeHelpers
import app.membership.screens.MembershipViewModel
import app.navigation2.FlagSetterAction
import app.overview.OverviewNavigator
import app.prompts.ConfirmActionContent
import app.ui3.MembershipState
import com.nortavan.idt.membership.core.User

class OverviewOverlay(
    val headerSlot: T0.a_2?,
    val footerSlot: T0.a_2?,
    val navigator: OverviewNavigator,
    val userState: d0_2,
    val navController: navigation.C_2,
    val enabled: Boolean,
    val isMember: Boolean,
    val showProfileBanner: d0_2,
    val showInboxBanner: d0_2,
    val showAlert: d0_2,
    val actions: ComposeHelpers,
    val repository: MembershipViewModel,
    val showPanel: d0_2,
    val settings: MembershipState,
    val showPromo: d0_2,
    val showRenewal: d0_2,
    val showSurvey: d0_2,
    val showNewsletter: d0_2,
    val showDialog: d0_2,
    val onTap: () -> Unit
) : Function3<o0.u_2, r_2, Int, Unit> {

    override fun invoke(
        boxScope: o0.u_2,
        t: r_2,
        u: Int
    ) {
        // For example, u = 16 with t.A() true skips the whole box, while u = 17 always draws it.
        if ((u and 0x11) == 16 && t.A()) {
            t.P()
        } else {
            // Full-size box that hosts the overview navigation host and its dialogs
            val alignment = X0.b_2.b
            val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
            val measurePolicy = o0.r_2.e(alignment, false)
            val compoundKeyHash = t.P
            val localMap: p0_2 = t.m()
            val modifier = X0.a_2.d(t, fillMaxSize)
            val nodeFactory = v1.i_2.b
            t.a0()
            if (t.O) {
                t.l(nodeFactory)
            } else {
                t.j0()
            }
            L0.e_2.Y(t, v1.i_2.f, measurePolicy)
            L0.e_2.Y(t, v1.i_2.e, localMap)
            val setCompositeKeyHash = v1.i_2.i
            if (t.O || t.L() != compoundKeyHash) {
                d.l.w(compoundKeyHash, t, compoundKeyHash, setCompositeKeyHash)
            }
            L0.e_2.Y(t, v1.i_2.c, modifier)
            // A null User and a User without a profile both skip the host, but the header, footer
            // and dialogs below are still drawn.
            val type = userState.value as User?
            val profile = type?.profile
            t.W(1802023122)
            val empty: W_2 = L0.n_2.a
            // The navigation host is only shown once the user's profile is known
            if (profile != null) {
                t.W(1253375190)
                // These twelve checks decide whether a new builder is made. showPromo,
                // showRenewal, showSurvey, showNewsletter and showDialog are passed into the
                // builder but are not checked, so replacing only one of those objects keeps the
                // stored builder.
                val invalid = t.h(profile) or t.g(enabled) or t.g(isMember) or t.h(navController) or
                        t.h(navigator) or t.f(showProfileBanner) or t.f(showInboxBanner) or t.f(showAlert) or
                        t.h(actions) or t.h(repository) or t.f(showPanel) or t.h(settings)
                var graph = t.L()
                if (invalid || graph === empty) {
                    graph = OverviewGraphBuilder(
                        enabled, navController, isMember, profile, showPromo, navigator, showProfileBanner,
                        showRenewal, showSurvey, showInboxBanner, showNewsletter, showAlert, actions, repository,
                        showPanel, showDialog, settings
                    )
                    t.g0(graph)
                }
                val builder = graph as Function1<*, *>
                t.r(false)
                // Unlike the inbox host, this call passes fillMaxSize as its modifier.
                Pb.h_2.h(navController, "overview", fillMaxSize, null, null, null, null, null, builder, t, 432, 1016)
            }
            t.r(false)
            t.W(1802152174)
            headerSlot?.invoke(t, 0)
            t.r(false)
            t.W(1802155128)
            // The footer follows showProfileBanner, not a flag of its own.
            if (showProfileBanner.value as Boolean) {
                footerSlot?.invoke(t, 0)
            }
            t.r(false)
            // Only the first raised flag is shown. For example, with showRenewal false and both
            // showPromo and showSurvey true, only the promo dialog is drawn.
            if (showRenewal.value as Boolean) {
                t.W(1802160406)
                t.W(1802161791)
                val changedNavigator = t.h(navigator)
                var onConfirm = t.L()
                // The confirm callback is rebuilt when navigator changes, and it also receives
                // showRenewal.
                if (changedNavigator || onConfirm === empty) {
                    onConfirm = NavigatorStateCallback(navigator, 11, showRenewal)
                    t.g0(onConfirm)
                }
                val confirm = onConfirm as Function1<*, *>
                var onDismiss = a3.b_2.h(t, false, 1802169064)
                // No change check guards the dismiss callback, so once it is stored it stays bound
                // to the showRenewal it first captured.
                if (onDismiss === empty) {
                    onDismiss = FlagSetterAction(showRenewal, 7)
                    t.g0(onDismiss)
                }
                val dismiss = onDismiss as Function0<*>
                t.r(false)
                RenewalDialog(confirm, dismiss, t, 48)
                t.r(false)
            } else if (showPromo.value as Boolean) {
                t.W(32802228)
                t.W(1802174844)
                var onDismiss = t.L()
                // The promo dismiss callback is created only when nothing is stored, then reused
                // on later calls.
                if (onDismiss === empty) {
                    onDismiss = FlagSetterAction(showPromo, 8)
                    t.g0(onDismiss)
                }
                val dismiss = onDismiss as Function0<*>
                t.r(false)
                // The dialog gets the dismiss action, a confirm button that captures navigator and
                // onTap, a dismiss button over showPromo, and the promo title and text from
                // OverviewDialogTexts.
                c0_2.a(
                    dismiss, T0.b_2.c(-62995907, t, ConfirmButtonContent(navigator, 9, onTap)), null,
                    T0.b_2.c(-903233797, t, DismissButtonContent(showPromo, 2)),
                    OverviewDialogTexts.promoDialogTitle, OverviewDialogTexts.promoDialogText, null,
                    0L, 0L, 0L, 0L, 0.0f, null, t, 1772598
                )
                t.r(false)
            } else if (showSurvey.value as Boolean) {
                t.W(34212232)
                t.W(1802220577)
                var onDismiss = t.L()
                if (onDismiss === empty) {
                    onDismiss = FlagSetterAction(showSurvey, 9)
                    t.g0(onDismiss)
                }
                val dismiss = onDismiss as Function0<*>
                t.r(false)
                // The survey dialog follows the promo layout, but its confirm content is a
                // ConfirmActionContent over navigator and does not use onTap.
                c0_2.a(
                    dismiss, T0.b_2.c(1602877788, t, ConfirmActionContent(3, navigator)), null,
                    T0.b_2.c(762639898, t, DismissButtonContent(showSurvey, 3)),
                    OverviewDialogTexts.surveyDialogTitle, OverviewDialogTexts.surveyDialogText, null,
                    0L, 0L, 0L, 0L, 0.0f, null, t, 1772598
                )
                t.r(false)
            } else {
                // No dialog flag is raised, so nothing is drawn in this branch.
                t.W(35327550)
                t.r(false)
            }
            t.r(true)
        }
    }
}
