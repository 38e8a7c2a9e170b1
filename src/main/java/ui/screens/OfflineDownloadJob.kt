package ui.screens

import androidx.compose.runtime.MutableState
import app.database.entities.Sitemap
import app.eventreminder.FunctionSwitch
import app.location.ActionDispatcher
import com.mapbox.maps.OfflineManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import offline.StylePackCallback

class OfflineDownloadJob(
    private val packRequest: Sitemap,
    private val progressState: MutableState<Any?>,
    private val errorState: MutableState<Any?>
) {
    suspend fun run() {
        val dispatcher = ActionDispatcher(progressState, errorState)
        val sync = FunctionSwitch(4)
        // Suspends until the style pack callback resumes the continuation; a pack with no styleUri
        // resumes at once with null and makes no request.
        suspendCancellableCoroutine<Unit?> {
            // The pack id joins name and version with an underscore, e.g. "city" and 3 give
            // "city_3".
            val s = packRequest.name + "_" + packRequest.version
            val d = packRequest.styleUri ?: return@suspendCancellableCoroutine it.resume(null)
            val manager = OfflineManager()
            manager.getStylePack(d, StylePackCallback(s, packRequest, manager, d, it, dispatcher, sync))
        }
    }
}
