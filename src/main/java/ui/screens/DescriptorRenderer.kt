package ui.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler

/**
 * A video embedded in an HTML text (FAHTMLIframeElement, YouTube hosts only): a play button in the
 * video's place that opens the video's link.
 */
@Composable
fun DescriptorRenderer(uri: Uri) {
    val uriHandler = LocalUriHandler.current
    Box(
        Modifier.fillMaxSize().background(Color.Black).clickable { uriHandler.openUri(uri.toString()) },
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Filled.PlayArrow, contentDescription = uri.toString(), tint = Color.White)
    }
}
