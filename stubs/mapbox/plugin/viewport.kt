// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.maps.plugin.viewport, with only
// the members the app calls. See README, "Stand-ins".
package com.mapbox.maps.plugin.viewport

import com.mapbox.maps.plugin.viewport.data.ViewportStatusChangeReason

sealed class ViewportStatus {
    object Idle : ViewportStatus()
}

fun interface ViewportStatusObserver {
    fun onViewportStatusChanged(previousStatus: ViewportStatus, newStatus: ViewportStatus, reason: ViewportStatusChangeReason)
}
