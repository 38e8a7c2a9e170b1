/*
 * Runs one save as a suspending block; the scope is not used and the returned Uri is dropped.
 */
package imagesave

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** The save that imageSaveCoroutine runs: [bitmap] into [collection] through [saver]. */
class SaveImageBlock(
    private val context: Context,
    private val collection: Uri,
    private val bitmap: Bitmap,
    private val displayName: String,
    private val saver: ImageSaver,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An exception from save, such as an IllegalArgumentException, leaves invoke unhandled.
        saver.save(context, collection, bitmap, displayName)
    }
}
