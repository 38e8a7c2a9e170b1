/*
 * Runs a photobooth. It decodes the event's frame files into bitmaps and lets the user lay one
 * over the live camera preview, choose flash and aspect ratio, and take a photo. The shutter
 * passes the capture, the chosen frame and the ratio to the view model's onPhotoCaptured. Once the
 * view model's bitmap is non-null, PhotoboothResult replaces the whole camera layout. That view
 * saves through imageSaveCoroutine and tells a refusal from a success by whether a new
 * MessageEvent reached the event bus's replay cache during the save.
 */
package app.camera

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import app.imagescreens.ImageScreens
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.screens3.PhotoboothScreenTracker
import app.state.EventBus
import camera.FlashMode
import cameradata.CameraViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.core.content.objects.FAEvent
import flash.ActionButtonContent
import flash.CameraLifecycleObserver
import flash.CaptureState
import flash.FlashModeIcon
import flash.ImageCaptureAction
import flash.ImageCaptureResult
import frame.MessageEvent
import frame.imageSaveCoroutine
import imagesave.ImageSaver
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ratio.AspectRatio
import ratio.AspectRatio3x4

/**
 * The photobooth: the camera's preview in the chosen shape with a frame from the event's
 * downloaded photobooth frames laid over it; flash and shape buttons; a picture is composed with
 * the frame and shown, and can be saved to the gallery. The source-form screen in place of the
 * compiled-form CameraScreen (CameraUtils.kt, left out). With [analytics] it logs its screen view
 * (PhotoboothScreenTracker).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PhotoboothScreen(
    event: FAEvent,
    viewModel: CameraViewModel = viewModel(),
    eventBus: EventBus = remember { EventBus() },
    analytics: FirebaseAnalytics? = null,
) {
    // The screen-view tracker starts only when analytics is given, and it is keyed on that
    // instance, so a different instance starts it again.
    if (analytics != null) {
        LaunchedEffect(analytics) {
            // The tracker runs inside this effect's coroutine, so it is cancelled when the screen
            // leaves composition.
            @Suppress("UNCHECKED_CAST")
            (PhotoboothScreenTracker(analytics, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is kept across recompositions and rebuilt only when the context changes; the
    // lifecycle owner is not a key.
    val observer = remember(context) { CameraLifecycleObserver(context, lifecycleOwner) }
    val permission = rememberPermissionState(Manifest.permission.CAMERA)
    val frames = remember(event.frames) {
        // Paths that are not regular files, and bytes BitmapFactory cannot decode, are dropped, so
        // positions shift: with three paths whose second is missing, index 1 of frames is the
        // third path's bitmap.
        event.frames.mapNotNull { path -> File(path).takeIf { it.isFile }?.readBytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } }
    }
    // Null means no frame is laid over the preview.
    var frameIndex by remember { mutableStateOf<Int?>(null) }
    var aspectRatio by remember { mutableStateOf<AspectRatio>(AspectRatio3x4) }
    var flashMode by remember { mutableStateOf(FlashMode.Off) }
    val captureState = remember { mutableStateOf<CaptureState>(CaptureState.Idle) }
    // getOrNull turns an index past the end of frames into no frame instead of throwing.
    val frame = frameIndex?.let { frames.getOrNull(it) }

    // The request runs when the grant status changes and is still not granted, not on every
    // recomposition.
    LaunchedEffect(permission.status.isGranted) {
        if (!permission.status.isGranted) permission.launchPermissionRequest()
    }
    // Reading the bitmap here subscribes this composition, so a captured photo switches the screen
    // to the result view.
    val result = viewModel.bitmap.value
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        if (result != null) {
            PhotoboothResult(result, viewModel, eventBus)
            // Leaving the column early means the preview, frame strip and controls are not
            // composed while a result is shown.
            return@Column
        }
        // The preview takes the room left by the buttons below it, in the chosen shape.
        Box(Modifier.weight(1f, fill = false).aspectRatio(aspectRatio.value).align(Alignment.CenterHorizontally)) {
            // The preview is drawn first, so the frame image and its clear button stack above it
            // in the Box.
            with(ImageScreens) { PreviewArea(permission, observer) }
            if (frame != null) {
                // FillBounds stretches the frame to the preview's exact box, so it lines up with
                // the chosen ratio whatever the frame bitmap's own shape.
                Image(frame.asImageBitmap(), "Frame", Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
                IconButton(onClick = { frameIndex = null }, modifier = Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Rounded.Clear, "Remove frame", tint = Color.White)
                }
            }
        }
        LazyRow(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Thumbnails are the full frame bitmaps cropped to 56dp squares. Unselected ones get a
            // transparent border, so selecting one does not change its size.
            itemsIndexed(frames) { index, thumbnail ->
                Image(
                    thumbnail.asImageBitmap(),
                    "Frame ${index + 1}",
                    Modifier.size(56.dp)
                        .border(2.dp, if (index == frameIndex) Color.White else Color.Transparent)
                        .clickable { frameIndex = index },
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each tap moves to the next flash mode and pushes it to the camera controller at
            // once, so the next capture uses it.
            IconButton(
                onClick = {
                    flashMode = flashMode.next()
                    observer.cameraController.imageCaptureFlashMode = flashMode.imageCaptureMode
                },
                modifier = Modifier.semantics { contentDescription = "Flash ${flashMode.name}" },
                colors = IconButtonDefaults.iconButtonColors(contentColor = Color.White),
            ) {
                AnimatedContent(flashMode, label = "flash") { FlashModeIcon(it) }
            }
            // captureState is shared with ImageCaptureAction, which moves it through Capturing and
            // Failed; this flag disables the shutter meanwhile.
            val capturing = captureState.value == CaptureState.Capturing
            // The result lambda closes over the frame and ratio of this composition. Changing
            // either recomposes and builds a new action.
            val capture = ImageCaptureAction(
                !capturing,
                observer,
                ImageCaptureResult { photo -> viewModel.onPhotoCaptured(photo, frame, aspectRatio) },
                null,
                captureState,
            )
            // The shutter is usable only once the camera permission is granted and no capture is
            // running.
            ActionButtonContent(permission.status.isGranted && !capturing, capture) {
                Box(Modifier.fillMaxSize().border(4.dp, Color.White, CircleShape).semantics { contentDescription = "Take photo" })
            }
            // The label always names the current ratio; each tap toggles it.
            TextButton(onClick = { aspectRatio = aspectRatio.toggled() }) {
                Text(aspectRatio.label, color = Color.White)
            }
        }
        (captureState.value as? CaptureState.Failed)?.let {
            // A failure whose exception has no message shows an empty line.
            Text(it.error.message ?: "", color = Color.White, modifier = Modifier.padding(16.dp))
        }
    }
}

/** The composed picture, to save or to take again. */
@Composable
private fun PhotoboothResult(picture: Bitmap, viewModel: CameraViewModel, eventBus: EventBus) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // saving disables Save while the coroutine runs, saved keeps it disabled after a success, and
    // message holds the refusal text.
    var saving by remember { mutableStateOf(false) }
    var saved by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The image keeps the picture's own proportions: a 1200x1600 bitmap gives a ratio of 0.75.
        Image(picture.asImageBitmap(), "Photo", Modifier.weight(1f, fill = false).aspectRatio(picture.width.toFloat() / picture.height))
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // These remembered flags belong to this composable, so a retake that leaves the result
            // view discards them.
            OutlinedButton(onClick = { viewModel.dismiss() }) { Text("Retake", color = Color.White) }
            Button(
                enabled = !saving && !saved,
                onClick = {
                    saving = true
                    message = null
                    // A refused save posts a MessageEvent on the bus before the action runs.
                    val before = eventBus.events.replayCache.lastOrNull()
                    scope.launch(Dispatchers.Main) {
                        // The coroutine is launched on Main, so the state writes in the completion
                        // block happen on the main thread.
                        imageSaveCoroutine(true, ImageSaver(), context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, viewModel, eventBus) {
                            saving = false
                            val posted = eventBus.events.replayCache.lastOrNull()
                            // Identity, not equality, is compared. If the last cached event was A
                            // before the save and is a new MessageEvent B after it, B's text is
                            // shown; if A is still last, the save counts as done.
                            if (posted is MessageEvent && posted !== before) message = posted.text else saved = true
                        }
                    }
                },
            ) { Text("Save") }
        }
        // A refusal message takes precedence over the success text; with neither, no status line
        // is drawn.
        val status = message ?: if (saved) "Saved to Pictures/Photobooth" else null
        if (status != null) Text(status, color = Color.White)
    }
}
