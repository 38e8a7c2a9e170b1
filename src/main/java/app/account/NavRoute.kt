/*
 * Serves two screens from one route class, chosen by the constructor that built it: variant 0
 * shows an EventList of items and variant 1 a NewsletterScreen for one NewsletterPreference.
 * payload, extra and onAction hold different types in each variant and are cast back inside
 * invoke, so the variant number and the stored field types must stay in step. Each branch keeps
 * its navigation callbacks across calls and rebuilds them only when navController reports a change
 * or nothing is stored yet.
 */
package app.account

import L0.W_2
import L0.r_2
import app.events.EventList
import app.events.NavigationAction
import app.navigation2.FlagSetterAction
import app.navigation2.NavigationActions
import app.ui3.NewsletterScreen
import com.nortavan.idt.membership.core.serializables.NewsletterPreference

class NavRoute : Function4<h0.i_2, i4.j_2, r_2, Int, Unit> {

    /**
     * Set only by the constructors, to 1 for the newsletter screen and 0 for the event list;
     * invoke treats any value other than 0 as the newsletter case.
     */
    val variant: Int
    /**
     * Holds a NewsletterPreference in variant 1 and a FlagSetterAction in variant 0.
     */
    val payload: Any?
    val isOpen: Boolean
    val navController: navigation.C_2
    /**
     * Holds a NewsletterHandler in variant 1 and the event list in variant 0.
     */
    val extra: Any?
    val onAction: Function0<*>

    constructor(
        payload: NewsletterPreference,
        isOpen: Boolean,
        navController: navigation.C_2,
        extra: NewsletterHandler,
        onAction: FlagSetterAction
    ) {
        variant = 1
        this.payload = payload
        this.isOpen = isOpen
        this.navController = navController
        this.extra = extra
        this.onAction = onAction
    }

    constructor(
        payload: FlagSetterAction,
        items: List<*>,
        isOpen: Boolean,
        onAction: ReloadAction,
        navController: navigation.C_2
    ) {
        variant = 0
        this.payload = payload
        this.extra = items
        this.isOpen = isOpen
        this.onAction = onAction
        this.navController = navController
    }

    override fun invoke(
        scope: h0.i_2,
        navBackStackEntry: i4.j_2,
        t: r_2,
        u: Int
    ) {
        when (variant) {
            // The FlagSetterAction payload runs on every invoke of this branch, before any
            // callback is built or the list is drawn.
            0 -> {
                (payload as FlagSetterAction).invoke()
                t.W(1213227821)
                val changedNavController = t.h(navController)
                var onOpen = t.L()
                // The same sentinel serves both cached callbacks below, so each is built on the
                // first call even when navController is unchanged.
                val empty: W_2 = L0.n_2.a
                if (changedNavController || onOpen === empty) {
                    onOpen = NavigationActions(navController, 3)
                    t.g0(onOpen)
                }
                val open = onOpen as Function1<*, *>
                t.r(false)
                t.W(1213230274)
                val changedForBack = t.h(navController)
                var onBack = t.L()
                if (changedForBack || onBack === empty) {
                    onBack = NavigationAction(navController, 8)
                    t.g0(onBack)
                }
                val back = onBack as Function0<*>
                t.r(false)
                // The second constructor stored a ReloadAction here; a NavRoute built by the first
                // constructor never reaches this cast.
                val refresh = onAction as ReloadAction
                EventList(
                    extra as List<*>,
                    true,
                    true,
                    isOpen,
                    refresh,
                    open,
                    back,
                    t,
                    0
                )
            }

            else -> {
                // Displays the newsletter screen for the selected preference.
                t.W(990364821)
                // Only navController is checked, so a new NewsletterHandler or preference does not
                // rebuild the back action.
                val changedNavController = t.h(navController)
                var onBack = t.L()
                if (changedNavController || onBack === L0.n_2.a) {
                    onBack = NavigationAction(navController, 15)
                    t.g0(onBack)
                }
                val back = onBack as Function0<*>
                t.r(false)
                NewsletterScreen(
                    payload as NewsletterPreference,
                    isOpen,
                    true,
                    true,
                    back,
                    extra as NewsletterHandler,
                    onAction as FlagSetterAction,
                    t,
                    0
                )
            }
        }
    }
}
