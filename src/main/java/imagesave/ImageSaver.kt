package imagesave

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

/**
 * Saves a picture as a JPEG into a media collection (the photos' gallery, Pictures/Photobooth).
 * A collection that takes no new item is an IllegalArgumentException.
 */
class ImageSaver {
    fun save(context: Context, collection: Uri, bitmap: Bitmap, displayName: String): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/Photobooth")
            }
        }
        val resolver = context.contentResolver
        val uri = requireNotNull(resolver.insert(collection, values)) { "$collection took no new image" }
        val stream = requireNotNull(resolver.openOutputStream(uri)) { "$uri can't be written" }
        stream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return uri
    }
}
