/*
 * Copies each viewport status change from the Mapbox viewport plugin into the holder's status and
 * statusChangeReason, overwriting earlier values and ignoring the previous status.
 */
package app.mapbox.viewport

import com.mapbox.maps.plugin.viewport.ViewportStatus
import com.mapbox.maps.plugin.viewport.ViewportStatusObserver
import com.mapbox.maps.plugin.viewport.data.ViewportStatusChangeReason

class ViewportStatusListener(val holder: CameraStateHolder) : ViewportStatusObserver {
    override fun onViewportStatusChanged(
        previousStatus: ViewportStatus,
        newStatus: ViewportStatus,
        reason: ViewportStatusChangeReason
    ) {
        holder.status.value = newStatus
        holder.statusChangeReason.value = reason
    }
}
