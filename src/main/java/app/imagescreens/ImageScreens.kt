/*
 * Builds the photobooth's camera screens: each @JvmStatic entry passes its Composer and changed
 * value to ComposeBridge.call together with the content to draw. ShowPreviewArea sizes a Box to
 * the chosen aspect ratio and places PreviewArea inside it. PreviewArea decides on every
 * recomposition, from the permission's current status, whether to show the live camera view or a
 * button that asks for access. After the user grants access, the next recomposition replaces the
 * button with the preview. EventMessagingScreen shows the event's name and a close button that
 * calls onDismiss.
 */
package app.imagescreens

import android.net.Uri
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import flash.CameraLifecycleObserver
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.messaging.MessagingHost
import app.ui.ComposeBridge
import cameradata.CameraViewModel
import com.nortavan.app.R
import com.nortavan.core.content.objects.FAEvent
import ratio.AspectRatio

/** The photobooth's screens for compiled-form callers (ScreenContent kinds 2 and 3). */
@OptIn(ExperimentalPermissionsApi::class)
object ImageScreens {
    /** The camera's preview area in the chosen shape (ScreenContent kind 3). */
    @JvmStatic
    fun ShowPreviewArea(
        modifier: Modifier,
        aspectRatio: AspectRatio,
        capturedUri: Uri?,
        viewModel: CameraViewModel,
        zoomVisible: MutableState<*>,
        processedImages: List<*>?,
        permission: PermissionState,
        observer: CameraLifecycleObserver,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        // aspectRatio takes width divided by height, so a value of 0.75 in a 300dp-wide space
        // gives a 400dp-tall box. PreviewArea extends BoxScope, so it needs this Box as its
        // receiver in order to use align.
        Box(modifier.aspectRatio(aspectRatio.value)) { PreviewArea(permission, observer) }
    }

    /**
     * The camera's preview while the camera may be used, otherwise the button that asks for it.
     */
    @Composable
    fun BoxScope.PreviewArea(permission: PermissionState, observer: CameraLifecycleObserver) {
        // Read outside the branch, so that the binding below uses the lifecycle owner of this
        // place in the composition.
        val lifecycleOwner = LocalLifecycleOwner.current
        if (permission.status.isGranted) {
            // The factory runs only when the view is created, and the new PreviewView takes its
            // frames from the observer's controller.
            AndroidView(
                factory = { PreviewView(it).apply { controller = observer.cameraController } },
                modifier = Modifier.fillMaxSize().semantics { contentDescription = "Camera preview" },
            )
            // Runs only in the granted branch, so nothing is bound before access is given. It runs
            // again only when a different observer is passed.
            LaunchedEffect(observer) { observer.cameraController.bindToLifecycle(lifecycleOwner) }
        } else {
            // A change in the permission's status recomposes this function, which swaps the button
            // for the preview.
            Button(onClick = { permission.launchPermissionRequest() }, modifier = Modifier.align(Alignment.Center)) {
                Text("Allow the camera")
            }
        }
    }

    @JvmStatic
    fun EventMessagingScreen(
        event: FAEvent,
        viewModel: CameraViewModel,
        aspectRatio: AspectRatio,
        messaging: MessagingHost,
        onDismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        // Fixed 20dp padding with 12dp between the name and the close button.
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(event.name)
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
        }
    }
}
