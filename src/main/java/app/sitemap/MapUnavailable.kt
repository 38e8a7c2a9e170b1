/*
 * Renders a centred placeholder for when the map cannot be shown: an image above a title and a
 * description, all supplied by the caller.
 */
package app.sitemap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The map's unavailable screen: a picture, a title and a description, centred. */
@Composable
fun MapUnavailable(painter: Painter, title: String, description: String) {
    // The column fills the available space with 32dp padding and centres its children on both
    // axes, so the group sits in the middle whatever the text length.
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the picture as decorative, so accessibility services
        // read only the two texts. The image is drawn at a fixed 96dp square.
        Image(painter, contentDescription = null, modifier = Modifier.size(96.dp))
        // TextAlign.Center keeps wrapped lines of the title and description centred under the
        // image.
        Text(title, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(description, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
    }
}
