/*
 * Shows one news item from the local database as a screen with a header and a scrollable body. The
 * id and title come from the back stack entry's arguments, and the item is looked up in the
 * repository's news flow. FAUpdatesNavigation then decides the header text and whether a back
 * button shows. The body is shown only once an item with that id is found. Links in its HTML are
 * routed through a CustomTabsOpener provided as the LocalUriHandler.
 */
package app.screens2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.common.HorizontalSpacing
import app.configuration.AppConfiguration
import app.content.cache.EventRefreshViewModel
import app.database.entities.News
import app.htmltext.FAHTMLText
import app.navigation.FAUpdatesNavigation
import app.navigation2.MainDestination
import app.tabs.CustomTabsOpener
import app.theme.BrowserColors
import com.nortavan.app.R
import com.nortavan.core.database.FADatabase
import data.repository.NewsRepository
import java.text.DateFormat

/**
 * A news article, opened from the updates list (route news/{id}?title=...): its title, date and
 * HTML body. Links in the body open in a custom tab.
 */
@Composable
fun NewsScreen(
    configuration: AppConfiguration,
    refreshViewModel: EventRefreshViewModel,
    padding: PaddingValues,
    entry: NavBackStackEntry,
) {
    // This runs on every composition, so the configuration reports Updates as the current
    // destination for as long as this screen is shown.
    configuration.setCurrentDestination(MainDestination.Updates)
    val context = LocalContext.current
    // The argument is parsed as an Int: "42" gives 42, while "abc" or a missing argument gives
    // null, and that null is what the lookup below compares each item's id against.
    val id = entry.arguments?.getString("id")?.toIntOrNull()
    // The repository is created once while this screen stays in composition; context is not a
    // remember key, so a new context does not rebuild it.
    val repository = remember { FADatabase.getDatabase(context).repository<NewsRepository>() }
    // The flow starts with an empty list, so on first composition news is null and only the header
    // shows until the database emits a list containing the id.
    @Suppress("UNCHECKED_CAST")
    val news = (repository.news.collectAsState(initial = emptyList<News>()).value as List<News>).firstOrNull { it.id == id }
    // The title argument wins over the stored title; when both are missing the header text is
    // empty. Because requiresBackButton is passed as true, the back button is shown.
    val screen = FAUpdatesNavigation(entry.arguments?.getString("title") ?: news?.title.orEmpty(), requiresBackButton = true)
    val colors = BrowserColors(BrowserColors.Scheme(MaterialTheme.colorScheme.surface))
    // The opener is remembered per context and colors pair, so a new one is built whenever either
    // key compares unequal to the previous one.
    val opener = remember(context, colors) { CustomTabsOpener(context, colors) }
    // This is null when no dispatcher owner is provided, and the back button then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column(Modifier.fillMaxSize().padding(padding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (screen.requiresBackButton) {
                IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.news_back))
                }
            }
            Text(screen.title, style = MaterialTheme.typography.titleLarge, maxLines = 2)
        }
        // The date and body wait for the lookup above; until it succeeds the screen is just the
        // header.
        if (news != null) {
            Column(
                Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // A null date shows no date line; otherwise the date is formatted in MEDIUM style
                // for the default locale.
                news.date?.let { Text(DateFormat.getDateInstance(DateFormat.MEDIUM).format(it), style = MaterialTheme.typography.bodySmall) }
                // Any link that FAHTMLText opens through LocalUriHandler inside this provider goes
                // to the custom tabs opener instead of the default handler.
                CompositionLocalProvider(LocalUriHandler provides opener) {
                    FAHTMLText(news.content, padding = HorizontalSpacing(16.dp, 16.dp))
                }
            }
        }
    }
}
