/*
 * Draws an EventList for one navigation entry from the current items list and progress flag. It
 * passes three callbacks that are kept across calls: a ReloadAction over actions and repository, a
 * NavigationActions of kind 2 and a NavigationAction of kind 6, both over navController. Each
 * callback is rebuilt only when the objects it captures report a change or nothing is stored yet.
 */
package app.account

import L0.W_2
import L0.d0_2
import L0.r_2
import app.events.EventList
import app.util.ComposeHelpers
import app.membership.screens.MembershipViewModel
import app.events.NavigationAction
import app.navigation2.NavigationActions

class NewsletterListRoute(
    private val isLoading: Boolean,
    private val isSelected: Boolean,
    private val actions: ComposeHelpers,
    private val repository: MembershipViewModel,
    private val navController: navigation.C_2,
    private val items: d0_2,
    private val showProgress: d0_2
) : Function4<h0.i_2, i4.j_2, r_2, Int, Unit> {

    override fun invoke(
        scope: h0.i_2,
        navBackStackEntry: i4.j_2,
        t: r_2,
        u: Int
    ) {
        // items.value and showProgress.value are read once per call and must hold a List and a
        // Boolean, or the casts throw.
        val value = items.value as List<*>
        val progress = showProgress.value as Boolean
        t.W(-1294940986)
        val invalidRefresh = t.h(actions) or t.h(repository)
        var onRefresh = t.L()
        val empty: W_2 = L0.n_2.a
        // The refresh action depends only on actions and repository, so a new navController does
        // not rebuild it.
        if (invalidRefresh || onRefresh === empty) {
            onRefresh = ReloadAction(actions, repository, 0)
            t.g0(onRefresh)
        }
        val refresh = onRefresh as Function0<*>
        t.r(false)
        t.W(-1294955507)
        val changedNavController = t.h(navController)
        var onOpen = t.L()
        if (changedNavController || onOpen === empty) {
            onOpen = NavigationActions(navController, 2)
            t.g0(onOpen)
        }
        val open = onOpen as Function1<*, *>
        t.r(false)
        t.W(-1294952317)
        val invalidBack = t.f(null) or t.h(navController)
        var onBack = t.L()
        if (invalidBack || onBack === empty) {
            onBack = NavigationAction(navController, 6)
            t.g0(onBack)
        }
        val back = onBack as Function0<*>
        t.r(false)
        EventList(
            value,
            isLoading,
            isSelected,
            progress,
            refresh,
            open,
            back,
            t,
            0
        )
    }
}
