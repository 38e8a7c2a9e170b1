package cameradata

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import ratio.AspectRatio

/**
 * The photobooth's pictures: photo is the picture as taken, bitmap the picture composed with its
 * frame, which the result shows and the save writes (displayName is its file name).
 */
class CameraViewModel : ViewModel() {
    val photo: MutableState<Bitmap?> = mutableStateOf(null)
    val bitmap: MutableState<Bitmap?> = mutableStateOf(null)

    var displayName: String = ""
        private set

    /** Keeps a taken photo and composes it with [frame] (none: the photo alone) in [aspectRatio]. */
    fun onPhotoCaptured(photo: Bitmap, frame: Bitmap?, aspectRatio: AspectRatio) {
        this.photo.value = photo
        displayName = "Photobooth_${System.currentTimeMillis()}.jpg"
        bitmap.value = applyFrame(photo, frame, aspectRatio)
    }

    /** Back from the result to the camera. */
    fun dismiss() {
        photo.value = null
        bitmap.value = null
    }

    companion object {
        /**
         * The photo cut to [aspectRatio] around its centre, as the preview shows it, with [frame]
         * stretched over the whole of it.
         */
        @JvmStatic
        fun applyFrame(photo: Bitmap, frame: Bitmap?, aspectRatio: AspectRatio): Bitmap {
            val width: Int
            val height: Int
            if (photo.width.toFloat() / photo.height > aspectRatio.value) {
                height = photo.height
                width = (height * aspectRatio.value).toInt()
            } else {
                width = photo.width
                height = (width / aspectRatio.value).toInt()
            }
            val left = (photo.width - width) / 2
            val top = (photo.height - height) / 2
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            canvas.drawBitmap(photo, Rect(left, top, left + width, top + height), Rect(0, 0, width, height), paint)
            if (frame != null) {
                canvas.drawBitmap(frame, Rect(0, 0, frame.width, frame.height), Rect(0, 0, width, height), paint)
            }
            return result
        }
    }
}
