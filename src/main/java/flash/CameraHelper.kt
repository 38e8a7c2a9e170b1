package flash

import android.content.Context
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController

/**
 * Turns the controller's picture taking on while the screen is started and off while it is
 * stopped (CameraLifecycleObserver).
 */
class CameraHelper(
    val context: Context,
    val controller: LifecycleCameraController,
) {
    fun enable() {
        controller.setEnabledUseCases(CameraController.IMAGE_CAPTURE)
    }

    fun disable() {
        controller.setEnabledUseCases(0)
    }
}
