/*
 * A click handler that, when enabled, sets the shared state to Capturing and starts a capture on
 * the observer's executor. The capture's callback writes later states into the same MutableState.
 */
package flash

import androidx.compose.runtime.MutableState

class ImageCaptureAction(
    val isEnabled: Boolean,
    val owner: CameraLifecycleObserver,
    val captureResult: ImageCaptureResult,
    val onComplete: (() -> Unit)?,
    val onError: MutableState<CaptureState>,
) : () -> Unit {
    override fun invoke() {
        val cameraController = owner.cameraController
        // A picture is taken only when isEnabled is true.
        if (isEnabled) {
            val onStateChange: (CaptureState) -> Unit = { state -> onError.value = state }
            onStateChange(CaptureState.Capturing)
            val callback = ImageCapturedCallback(captureResult, onStateChange)
            cameraController.takePicture(owner.executor, callback)
        }
        // This runs on every invoke, enabled or not, right after takePicture is queued and not
        // after the capture finishes.
        onComplete?.invoke()
    }
}
