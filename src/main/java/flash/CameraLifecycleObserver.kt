/*
 * Binds a CameraX LifecycleCameraController to a lifecycle. Start and stop events enable and
 * disable a CameraHelper that is created on first use, and the observer unregisters itself on
 * destroy. ImageCaptureAction uses the single-thread executor for takePicture.
 */
package flash

import android.content.Context
import androidx.camera.view.LifecycleCameraController
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import util.lazyUnsafe
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraLifecycleObserver(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
) : DefaultLifecycleObserver {
    val cameraController = LifecycleCameraController(context)

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    val cameraHelper = lazyUnsafe {
        CameraHelper(context = context, controller = cameraController)
    }

    /**
     * This runs after the property initializers above, so the controller and helper are ready if
     * registration delivers onStart at once to an owner that has already started.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        cameraHelper.value.enable()
    }

    override fun onStop(owner: LifecycleOwner) {
        cameraHelper.value.disable()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
