// Stand-in for CameraX (androidx.camera), which no registry here serves: a device. Only the members
// the app calls. ImageCapture holds the flash modes and the capture callback; the capture itself is
// done by the stand-in CameraController (androidx.camera.view), which hands back a plain solid image.
package androidx.camera.core

class ImageCapture private constructor() {

    /** Receives a capture's image, or its error. */
    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) {
            image.close()
        }

        open fun onError(exception: ImageCaptureException) {}
    }

    companion object {
        const val FLASH_MODE_AUTO = 0
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2

        const val ERROR_UNKNOWN = 0
        const val ERROR_CAPTURE_FAILED = 2
        const val ERROR_CAMERA_CLOSED = 3
    }
}

/** A capture that failed; imageCaptureError is one of ImageCapture's ERROR_ codes. */
class ImageCaptureException(
    val imageCaptureError: Int,
    message: String,
    cause: Throwable?,
) : Exception(message, cause)
