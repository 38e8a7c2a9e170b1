package app.account

import L0.d0_2
import L0.r_2
import android.os.BaseBundle
import app.messages.MessageDialog
import app.events.NavigationAction
import com.nortavan.idt.membership.core.serializables.Message

/**
 * Destination that shows the message matching the "slug" argument, and draws nothing when no
 * message matches.
 */
class MessageDetailRoute(
    private val navController: navigation.C_2,
    private val isExpanded: Boolean,
    private val onAction: Function1<*, *>,
    private val messages: d0_2,
) : Function4<h0.i_2, i4.j_2, r_2, Int, Unit> {

    override fun invoke(
        scope: h0.i_2,
        navBackStackEntry: i4.j_2,
        t: r_2,
        u: Int
    ) {
        // The "slug" navigation argument, or null when there are no arguments
        val bundle: BaseBundle? = navBackStackEntry.a()
        val slug = bundle?.getString("slug")

        // First message whose slug matches; two null slugs count as a match
        val message = (messages.value as List<*>).firstOrNull {
            (it as Message).slug == slug
        } as Message?
        t.W(-1294924522)
        // Renders a [MessageDialog] showing the selected [message], if non-null.
        if (message != null) {
            t.W(-2096636003)
            val changedNavController = t.h(navController)
            var onClose = t.L()
            if (changedNavController || onClose === L0.n_2.a) {
                onClose = NavigationAction(navController, 7)
                t.g0(onClose)
            }
            val close = onClose as Function0<*>
            t.r(false)
            MessageDialog(
                message,
                close,
                isExpanded,
                onAction,
                t,
                0,
                0
            )
        }
        // This line runs whether or not a message matched, so it follows the t.W call in both
        // paths.
        t.r(false)
    }

}
