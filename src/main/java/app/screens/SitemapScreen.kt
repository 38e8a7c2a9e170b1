package app.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation2.SitemapDestination
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase

/** The sitemap tab. */
object SitemapScreen {
    @Composable
    fun Content(modifier: Modifier?, database: FADatabase, event: FAEvent, accessToken: String) {
        Text(SitemapDestination.INSTANCE.title, modifier ?: Modifier)
    }
}
