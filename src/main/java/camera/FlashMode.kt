package camera

import androidx.camera.core.ImageCapture

/** The camera's flash setting, as the flash button cycles it; imageCaptureMode is CameraX's value. */
enum class FlashMode(val imageCaptureMode: Int) {
    Off(ImageCapture.FLASH_MODE_OFF),
    Auto(ImageCapture.FLASH_MODE_AUTO),
    On(ImageCapture.FLASH_MODE_ON);

    /** Off, then Auto, then On, then Off again. */
    fun next(): FlashMode = entries[(ordinal + 1) % entries.size]
}
