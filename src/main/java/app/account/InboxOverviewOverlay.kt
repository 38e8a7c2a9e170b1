/*
 * Builds the content of a full-size box that hosts the inbox overview. It sets up the box node,
 * hands an InboxGraphBuilder to Pb.h_2.h together with navController and the route
 * "inbox-overview", then draws the optional header slot and, while showFooter holds true, the
 * footer slot. The builder is kept across calls through t.L() and t.g0 and is rebuilt only when
 * one of its inputs reports a change or nothing is stored yet.
 */
package app.account

import L0.d0_2
import L0.p0_2
import L0.r_2
import app.util.ComposeHelpers
import app.inbox.InboxGraphBuilder
import app.membership.screens.MembershipViewModel

class InboxOverviewOverlay(
    val navController: navigation.C_2,
    val showBanner: d0_2,
    val showCard: d0_2,
    val showHeader: Boolean,
    val isEnabled: Boolean,
    val actions: ComposeHelpers,
    val repository: MembershipViewModel,
    val onClose: Function1<*, *>,
    val headerSlot: T0.a_2?,
    val footerSlot: T0.a_2?,
    val showFooter: d0_2
) : Function3<o0.u_2, r_2, Int, Unit> {

    override fun invoke(
        boxScope: o0.u_2,
        t: r_2,
        u: Int
    ) {
        // For example, u = 16 with t.A() true takes the short branch, while u = 0 or u = 17 always
        // rebuilds the box.
        if ((u and 0x11) == 16 && t.A()) {
            t.P()
        } else {
            // Full-size box that hosts the inbox navigation host
            val alignment = X0.b_2.b
            val modifier = o0.c_2.i(androidx.compose.foundation.layout.c_2.c)
            val measurePolicy = o0.r_2.e(alignment, false)
            val compoundKeyHash = t.P
            val localMap: p0_2 = t.m()
            val materialized = X0.a_2.d(t, modifier)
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
            // The compound key hash is passed on only when t.O is true or when the value read back
            // from t.L() differs from t.P.
            if (t.O || t.L() != compoundKeyHash) {
                d.l.w(compoundKeyHash, t, compoundKeyHash, setCompositeKeyHash)
            }
            L0.e_2.Y(t, v1.i_2.c, materialized)
            t.W(-495737393)
            // Any single true check forces a new builder. showFooter, headerSlot and footerSlot
            // are not checked here because the builder never receives them.
            val invalid = t.f(showBanner) or t.f(showCard) or t.g(showHeader) or t.g(isEnabled) or
                    t.h(actions) or t.h(repository) or t.h(navController) or t.f(null) or t.f(onClose)
            var graph = t.L()
            if (invalid || graph === L0.n_2.a) {
                graph = InboxGraphBuilder(
                    showHeader, isEnabled, actions, repository, navController, showBanner, showCard, onClose
                )
                t.g0(graph)
            }
            val builder = graph as Function1<*, *>
            t.r(false)
            Pb.h_2.h(navController, "inbox-overview", null, null, null, null, null, null, builder, t, 48, 1020)
            t.W(-495682741)
            headerSlot?.invoke(t, 0)
            t.r(false)
            t.W(-495679787)
            // showFooter.value must hold a Boolean or the cast throws, and a null footerSlot draws
            // nothing even when the flag is true.
            if (showFooter.value as Boolean) {
                footerSlot?.invoke(t, 0)
            }
            t.r(false)
            t.r(true)
        }
    }
}
