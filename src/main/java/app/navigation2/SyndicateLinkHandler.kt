/*
 * Takes any pending URI from shared state, renames the syndicate scheme to app, and passes it to
 * the dispatcher; a null value does nothing.
 */
package app.navigation2

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.viewmodel.UriDispatcher

internal class SyndicateLinkHandler(
    private val uriState: MutableState<Uri?>,
    private val uriRouter: UriDispatcher
) {
    suspend fun run() {
        val uri = uriState.value
        if (uri != null) {
            val routedUri = when (uri.scheme) {
                "syndicate" -> uri.buildUpon().scheme("app").build()
                else -> uri
            }
            uriRouter.dispatch(routedUri)
        }
    }
}
