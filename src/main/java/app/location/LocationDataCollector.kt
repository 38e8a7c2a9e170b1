/*
 * Feeds the location DataStore into the producer behind the holder's enabled flow.
 */
package app.location

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

suspend fun LocationDataCollector(scope: ProducerScope<*>, locationPermissionHolder: LocationPermissionHolder) {
    val data = locationPermissionHolder.activity.locationPreferences.data
    // collectLatest cancels work on a value as soon as a newer one arrives.
    data.collectLatest(LocationDataAction(scope, null))
}
