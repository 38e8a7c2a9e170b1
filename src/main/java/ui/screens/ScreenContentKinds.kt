package ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.update.UpdateAction
import camera.CameraComposables
import camera.CameraSettings
import com.nortavan.idt.membership.ui.cropper.CropperActivity
import content.ContentSpec
import app.membership.ProfileViewModel
import profile.ui.ProfileComposables
import ui.components.EmptyState

/**
 * Kinds 1 to 4 of the merged ScreenContent (an empty state, the cropper, the profile's button and
 * the camera's flash mode), moved out of ScreenContent.kt, whose kind 0 is the map's place label.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ScreenContentKinds(kind: Int, target: Any?) {
        if (kind == 1) {
            // Kind 1 shows an empty state whose image comes from the spec when it holds one.
            val spec = target as ContentSpec
            // Prefer a drawable resource id, then a vector image, else the fallback drawable
            val painter = if (spec.find(Int::class) != null) {
                painterResource(spec.resolve<Int>())
            } else if (spec.find(ImageVector::class) != null) {
                rememberVectorPainter(spec.resolve<ImageVector>())
            } else {
                painterResource(2131231044)
            }
            EmptyState(
                painter = painter,
                title = stringResource(2131952196),
                message = stringResource(2131952174)
            )
        }
        else if (kind == 2) {
            (target as CropperActivity).CropperScreen(0)
        }
        else if (kind == 3) {
            // Keyed on the view model, so the click action is rebuilt only when a different view
            // model is passed.
            val viewModel = target as ProfileViewModel
            TextButton(
                onClick = remember(viewModel) { UpdateAction(14, viewModel) },
                content = ProfileComposables.buttonContent
            )
        }
        else {
            // Animates between flash mode values, and recomposes when the flash mode state
            // changes.
            AnimatedContent(
                targetState = CameraSettings.flashMode.value,
                label = "FlashModeAnimation",
                content = CameraComposables.flashModeContent
            )
        }
}
