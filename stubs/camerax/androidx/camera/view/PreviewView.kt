// Stand-in for CameraX (androidx.camera), which no registry here serves: a device. The preview view
// shows no camera feed: it is a plain black view that holds its controller.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

class PreviewView(context: Context) : FrameLayout(context) {
    var controller: CameraController? = null

    var scaleType: ScaleType = ScaleType.FILL_CENTER

    init {
        setBackgroundColor(Color.BLACK)
    }

    enum class ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }
}
