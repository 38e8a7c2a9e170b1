package app.screens2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.configuration.AppConfiguration
import app.content.cache.EventRefreshViewModel

/** A news article, opened from the updates list (route news/{id}?title=...). */
@Composable
fun NewsScreen(
    configuration: AppConfiguration,
    refreshViewModel: EventRefreshViewModel,
    padding: PaddingValues,
    entry: NavBackStackEntry,
) {
    Text(entry.arguments?.getString("title") ?: "", Modifier.padding(padding))
}
