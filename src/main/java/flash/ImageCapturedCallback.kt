/*
 * Receives one still capture: the frame becomes a bitmap and is rotated by the degrees the camera
 * reports. It then goes to the receiver, and Captured is reported only after that call returns.
 */
package flash

import android.graphics.Matrix
import android.graphics.Bitmap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy

/**
 * The capture callback of ImageCaptureAction: turns the image upright, hands it to captureResult
 * and reports Captured, or reports the failure.
 */
class ImageCapturedCallback(
    private val captureResult: ImageCaptureResult,
    private val onStateChange: (CaptureState) -> Unit,
) : ImageCapture.OnImageCapturedCallback() {

    override fun onCaptureSuccess(image: ImageProxy) {
        val rotation = image.imageInfo.rotationDegrees
        val bitmap = image.toBitmap()
        // The frame is closed once the bitmap is made, before the rotation.
        image.close()
        // A rotation of 90 turns a 640x480 bitmap into 480x640, while 0 keeps the original bitmap.
        val upright = if (rotation == 0) bitmap else Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotation.toFloat()) }, true
        )
        captureResult.onImageCaptured(upright)
        onStateChange(CaptureState.Captured)
    }

    override fun onError(exception: ImageCaptureException) {
        onStateChange(CaptureState.Failed(exception))
    }
}
