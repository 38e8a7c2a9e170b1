/*
 * Turns the callback-based platform MeasurementManager into suspending calls. Each call suspends
 * the coroutine and passes the manager a ContinuationReceiver built from the continuation, in the
 * slot where the platform delivers its outcome. ApiStatusCallback(0) fills the platform's executor
 * argument.
 */
package app.measurement2

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.camera.ContinuationReceiver
import app.requests.RequestFactory
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {
    /**
     * Looked up once at construction and shared by every call on this client.
     */
    private val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * The Int returned is whatever value the receiver resumes the continuation with.
     */
    suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
        this.measurementManager.getMeasurementApiStatus(ApiStatusCallback(0), ContinuationReceiver(continuation))
    }

    /**
     * A null inputEvent is the platform's way of registering a view rather than a click. The
     * result is typed Any and dropped, so callers only wait for completion or failure.
     */
    suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerSource(uri, inputEvent, ApiStatusCallback(0), ContinuationReceiver(continuation))
        }
    }

    /**
     * Same pattern as registerSource, with no input event involved.
     */
    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            measurementManager.registerTrigger(uri, ApiStatusCallback(0), ContinuationReceiver(continuation))
        }
    }

    suspend fun submitRequest(request: RegistrationRequest) {
        suspendCancellableCoroutine<Any> {
            RequestFactory.createRequest()
            throw NullPointerException()
        }
    }

    suspend fun submitSourceRequest(request: SourceRequest) {
        suspendCancellableCoroutine<Any> {
            RequestFactory.createSourceRequest()
            throw NullPointerException()
        }
    }

    suspend fun submitTriggerRequest(request: TriggerRequest) {
        suspendCancellableCoroutine<Any> {
            RequestFactory.createTriggerRequest()
            throw NullPointerException()
        }
    }
}
