/*
 * Wraps calls on a MeasurementClient in Guava ListenableFutures for callers that cannot suspend.
 * registerSource, registerTrigger and fetchApiStatus each start a coroutine on Dispatchers.Default
 * that makes a single call on measurementManager and hands back its result as the future's value.
 */
package app.measurement

import android.net.Uri
import android.view.InputEvent

import app.measurement2.DeletionRequest
import app.measurement2.DeletionRequest2
import app.measurement2.MeasurementClient
import app.measurement2.WebSourceRequest

import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

class AttributionClient(val measurementManager: MeasurementClient) {

    fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): ListenableFuture<*> =
        CoroutineScope(Dispatchers.Default).async {
            measurementManager.registerSource(attributionSource, inputEvent)
        }.asListenableFuture()

    fun registerWebSource(request: WebSourceRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<*> =
        CoroutineScope(Dispatchers.Default).async {
            measurementManager.registerTrigger(trigger)
        }.asListenableFuture()

    fun registerWebTrigger(request: DeletionRequest2): ListenableFuture<*> {
        throw NullPointerException()
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<*> {
        throw NullPointerException()
    }

    fun fetchApiStatus(): ListenableFuture<*> =
        CoroutineScope(Dispatchers.Default).async {
            measurementManager.getMeasurementApiStatus()
        }.asListenableFuture()
}
