package app.imagescreens

import androidx.compose.foundation.layout.Arrangement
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

/** The messaging container's screen (ScreenContent kind 2), for compiled-form callers. */
object ImageScreens {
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
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(event.name)
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
        }
    }
}
