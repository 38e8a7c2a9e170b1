/*
 * Draws the sitemap's name as a title on a rounded, slightly raised card, placed by the caller's
 * modifier.
 */
package app.sitemap

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.database.entities.Sitemap

/** The map's header: the sitemap's name on a card. */
@Composable
fun SitemapHeader(details: Sitemap, modifier: Modifier) {
    // The caller's modifier applies to the Surface, so the caller positions and sizes the card;
    // the padding belongs to the text inside it.
    Surface(modifier, shape = RoundedCornerShape(8.dp), shadowElevation = 2.dp) {
        Text(details.name, Modifier.padding(horizontal = 12.dp, vertical = 6.dp), style = MaterialTheme.typography.titleMedium)
    }
}
