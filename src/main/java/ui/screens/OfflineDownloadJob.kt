/*
 * Fetches an offline style pack for a sitemap. The progress and error states are wrapped in an
 * OfflineProgress dispatcher, which is handed to a StylePackCallback along with MapErrorLog and
 * the continuation. Calling run stays suspended until that continuation is resumed or cancelled.
 */
package ui.screens

import androidx.compose.runtime.MutableState
import app.database.entities.Sitemap
import app.map.MapErrorLog
import offline.OfflineProgress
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
        val dispatcher = OfflineProgress(progressState, errorState)
        val sync = MapErrorLog
        suspendCancellableCoroutine<Unit?> {
            // The pack id joins name and id with an underscore, e.g. "city" and 3 give
            // "city_3".
            val s = packRequest.name + "_" + packRequest.id
            // A sitemap without a style URL resumes with null at once, so run returns without
            // creating an OfflineManager or touching either state.
            val d = packRequest.styleUrl ?: return@suspendCancellableCoroutine it.resume(null)
            val manager = OfflineManager()
            manager.getStylePack(d, StylePackCallback(s, packRequest, manager, d, it, dispatcher, sync))
        }
    }
}
