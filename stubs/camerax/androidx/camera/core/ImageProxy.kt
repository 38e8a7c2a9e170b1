// Stand-in for CameraX (androidx.camera), which no registry here serves: a device. A captured image
// as the capture callback receives it.
package androidx.camera.core

import android.graphics.Bitmap

interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val imageInfo: ImageInfo

    fun toBitmap(): Bitmap

    override fun close()
}

interface ImageInfo {
    /** How far the image must turn (clockwise) to stand upright. */
    val rotationDegrees: Int
    val timestamp: Long
}
