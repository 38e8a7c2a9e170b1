/*
 * Turns app-level navigation requests into NavController calls. Top-level destinations replace the
 * back stack, message screens are pushed on top, and account states map to fixed routes.
 */
package app.navigation2

import androidx.navigation.NavController
import app.account.AccountState
import app.account.AccountStateKind

internal class NavigationActions(
    private val navController: NavController,
) {
    operator fun invoke(destination: Destination) {
        // popUpTo the graph's id clears every entry above the graph before navigating.
        // launchSingleTop stops a second copy when the destination is already on top.
        navController.navigate(destination.route) {
            popUpTo(navController.graph.id)
            launchSingleTop = true
        }
    }

    fun openMessage(messageId: String) {
        // The id goes into the route unchanged, so "42" opens "message/42" and leaves the current
        // screen beneath it for back.
        navController.navigate("message/${messageId}")
    }

    fun openInboxMessage(messageId: String) {
        navController.navigate("inbox-message/${messageId}")
    }

    operator fun invoke(state: AccountState) {
        // A state other than these four matches no branch and navigates nowhere.
        when (state) {
            AccountStateKind.Email -> {
                navController.navigate("email")
            }
            AccountStateKind.Newsletter -> {
                navController.navigate("newsletter")
            }
            AccountStateKind.Password -> {
                navController.navigate("password")
            }
            AccountStateKind.Update -> {
                navController.navigate("update")
            }
        }
    }
}
