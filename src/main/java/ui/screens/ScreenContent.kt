package ui.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.settings.ConfigLambda
import app.update.UpdateAction
import camera.CameraComposables
import camera.CameraSettings
import com.nortavan.idt.membership.ui.cropper.CropperActivity
import content.ContentSpec
import map.labels.MapLabel
import app.membership.ProfileViewModel
import profile.ui.ProfileComposables
import shapes.PointerShape
import ui.components.EmptyState

/**
 * Renders one of five layouts chosen by kind. The target must have the type that kind casts to, or
 * a ClassCastException is thrown; any kind above 3 shows the flash mode view.
 */
class ScreenContent(private val kind: Int, private val target: Any?) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Content() {

        // Kind 0 shows a map label: a single-line place name that scrolls as a marquee when too
        // wide, with a pointer shape under it. The column width stays between 90 and 440 dp.
        if (kind == 0) {
            Column(
                modifier = Modifier.widthIn(90.dp, 440.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val c = (target as MapLabel).place
                Text(
                    c.name,
                    Modifier
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                        .basicMarquee(),
                    color = Color.Black,
                    fontFamily = FontFamily.SansSerif,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                // Wrapped in remember so the same ConfigLambda instance is kept across
                // recompositions.
                PointerShape(Modifier.size(24.dp, 12.dp), remember { ConfigLambda(10) })
            }
        }
        else if (kind == 1) {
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
}
