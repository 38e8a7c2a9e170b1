package frame

import app.state.DefaultHandler as ApplyFrame
import app.state.EventBus
import android.content.Context
import android.net.Uri
import imagesave.ImageSaver
import imagesave.SaveImageBlock
import cameradata.CameraViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Saves the image when asked to; a rejected save is reported as a message, and the action always runs afterwards.
suspend fun imageSaveCoroutine(
    shouldSave: Boolean,
    saver: ImageSaver,
    context: Context,
    uri: Uri,
    state: CameraViewModel,
    eventBus: EventBus,
    action: () -> Unit,
) {
    // When shouldSave is false only the action runs.
    if (shouldSave) {
        try {
            withContext(Dispatchers.IO,
                SaveImageBlock(
                    context,
                    uri,
                    state.bitmap.value!!,
                    state.displayName,
                    saver,
                )
            )
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException becomes a message; any other failure propagates after
            // the action has run.
            eventBus.dispatch(
                ApplyFrame::class,
                MessageEvent(
                    context.getString(2131951874)
                )
            )
        } finally {
            // Runs whether the save succeeded, was rejected or threw.
            action.invoke()
        }
    } else {
        action.invoke()
    }
}
