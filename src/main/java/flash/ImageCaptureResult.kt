package flash

import android.graphics.Bitmap

/** Receives a taken picture, upright. */
fun interface ImageCaptureResult {
    fun onImageCaptured(photo: Bitmap)
}
