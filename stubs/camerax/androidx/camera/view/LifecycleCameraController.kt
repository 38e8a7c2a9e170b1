// Stand-in for CameraX (androidx.camera), which no registry here serves: a device. The controller
// that a lifecycle opens and closes: the stand-in's camera counts as open while the bound lifecycle
// is at least STARTED.
package androidx.camera.view

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LifecycleCameraController(context: Context) : CameraController(context) {
    private var lifecycleOwner: LifecycleOwner? = null

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun unbind() {
        lifecycleOwner = null
    }

    override val isCameraOpen: Boolean
        get() = lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
}
