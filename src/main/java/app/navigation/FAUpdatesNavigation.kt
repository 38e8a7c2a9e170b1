/*
 * A screen with a caller-set title and back-button flag that never offers a next-screen callback.
 */
package app.navigation

import app.screen.Screen

data class FAUpdatesNavigation(
    override val title: String,
    override val requiresBackButton: Boolean
) : Screen {

    override val nextScreen: ((Any?, Any?, Any?) -> Unit)?
        get() = null
}
