package frame

import app.event.ui.ApplyFrame
import app.event.ui.MessageEvent
import app.state.EventBus
import android.content.Context
import android.net.Uri
import imagesave.ImageSaver
import imagesave.SaveImageBlock
import sd.B_2

// Saves the image when asked to; a rejected save is reported as a message, and the action always runs afterwards.
suspend fun imageSaveCoroutine(
    shouldSave: Boolean,
    saver: ImageSaver,
    context: Context,
    uri: Uri,
    state: C5.a_2,
    eventBus: EventBus,
    action: Yb.a_2,
) {
    // When shouldSave is false nothing runs, including the action.
    if (shouldSave) {
        try {
            B_2.o(
                SaveImageBlock(
                    context,
                    uri,
                    state.b.k(),
                    state.b.n(),
                    saver,
                    null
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
    }
}
