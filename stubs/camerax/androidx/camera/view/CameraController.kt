// Stand-in for CameraX (androidx.camera), which no registry here serves: a device. The camera
// controller with the members the app calls: flash mode, enabled use cases, takePicture. There is
// no camera: a picture is a plain solid image (captureColor, captureWidth x captureHeight), handed to
// the callback on the given executor while the controller is bound to a started lifecycle
// (LifecycleCameraController) and image capture is enabled; otherwise the callback gets
// ERROR_CAMERA_CLOSED.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import java.util.concurrent.Executor

abstract class CameraController internal constructor(val context: Context) {

    var imageCaptureFlashMode: Int = ImageCapture.FLASH_MODE_OFF

    private var enabledUseCases = IMAGE_CAPTURE or IMAGE_ANALYSIS

    fun setEnabledUseCases(useCases: Int) {
        enabledUseCases = useCases
    }

    val isImageCaptureEnabled: Boolean get() = (enabledUseCases and IMAGE_CAPTURE) != 0

    /** Whether the camera is open (the stand-in: bound to a started lifecycle). */
    internal abstract val isCameraOpen: Boolean

    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        if (!isCameraOpen || !isImageCaptureEnabled) {
            executor.execute {
                callback.onError(ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED, "Camera is closed.", null))
            }
            return
        }
        executor.execute { callback.onCaptureSuccess(SolidImage(captureWidth, captureHeight, captureColor)) }
    }

    private class SolidImage(override val width: Int, override val height: Int, private val color: Int) : ImageProxy {
        override val imageInfo = object : ImageInfo {
            override val rotationDegrees = 0
            override val timestamp = System.nanoTime()
        }

        override fun toBitmap(): Bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

        override fun close() {}
    }

    companion object {
        const val IMAGE_CAPTURE = 1
        const val IMAGE_ANALYSIS = 1 shl 1
        const val VIDEO_CAPTURE = 1 shl 2

        /** The stand-in's picture: a mid grey, 3:4 portrait. */
        @JvmStatic var captureColor: Int = 0xFF808080.toInt()
        @JvmStatic var captureWidth: Int = 480
        @JvmStatic var captureHeight: Int = 640
    }
}
