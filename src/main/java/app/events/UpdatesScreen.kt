/*
 * Renders the stored news as a pull-to-refresh list, or a centred icon and message when that list
 * is empty. Two flows drive it: the repository's news for the rows and the refresh view model's
 * loading flag for the spinner. A pull only calls refreshViewModel.refresh(), and the rows change
 * only when the news flow emits. NewsRow draws each entry and reports taps through its callback.
 */
package app.events

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.configuration.AppConfiguration
import app.content.cache.EventRefreshViewModel
import app.contentunavailable.IconResId
import app.database.entities.News
import app.navigation2.MainDestination
import coil.compose.AsyncImage
import com.nortavan.app.R
import com.nortavan.core.database.FADatabase
import data.repository.NewsRepository
import java.text.DateFormat
import kotlinx.coroutines.launch

/**
 * The updates tab: the festival's news, newest first as the stored content gives it. A row opens
 * its article (route news/{id}?title=...); pulling the list down refreshes the content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdatesScreen(
    configuration: AppConfiguration,
    refreshViewModel: EventRefreshViewModel,
    padding: PaddingValues,
    icon: IconResId,
    navController: NavHostController,
) {
    // Runs on every recomposition, so Updates stays the configuration's current destination, which
    // EventScreen's bottom bar compares each tab against.
    configuration.setCurrentDestination(MainDestination.Updates)
    val context = LocalContext.current
    // Remembered so the database and repository are looked up once while this screen stays
    // composed.
    val repository = remember { FADatabase.getDatabase(context).repository<NewsRepository>() }
    // The initial null means not yet loaded, which the layout below keeps apart from an empty
    // list; the unchecked cast types whatever the flow emits as List<News>?.
    @Suppress("UNCHECKED_CAST")
    val news = repository.news.collectAsState(initial = null).value as List<News>?
    val loading = refreshViewModel.loading.collectAsState().value
    val scope = rememberCoroutineScope()
    PullToRefreshBox(
        isRefreshing = loading,
        onRefresh = {
            scope.launch {
                try {
                    refreshViewModel.refresh()
                } catch (e: Exception) {
                    // A failed refresh is printed and stops here instead of reaching the scope;
                    // the spinner keeps following loading.
                    e.printStackTrace()
                }
            }
        },
        modifier = Modifier.fillMaxSize().padding(padding),
    ) {
        // The empty message needs a loaded list of zero items: while news is still null, the else
        // branch runs with news.orEmpty(), so only the pull container shows.
        if (news != null && news.isEmpty()) {
            Column(
                Modifier.fillMaxSize().padding(20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(painterResource(icon.resId), contentDescription = null, Modifier.size(48.dp))
                Text(stringResource(R.string.news_empty), Modifier.padding(top = 12.dp))
            }
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                // Keys by id keep each row's identity across updates, and ids must be unique
                // because a lazy list rejects duplicate keys; the title is Uri.encode'd into the
                // query, so "Rock & Roll" becomes Rock%20%26%20Roll and its & cannot split the
                // route.
                items(news.orEmpty(), key = { it.id }) { item ->
                    NewsRow(item) { navController.navigate("news/${item.id}?title=${Uri.encode(item.title)}") }
                    HorizontalDivider()
                }
            }
        }
    }
}

/** A news row: its picture, title and date. */
@Composable
fun NewsRow(news: News, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The thumbnail wins over the avatar; with neither, no image is drawn and the text starts
        // at the row's padding.
        val picture = news.thumbnail ?: news.avatar
        if (picture != null) {
            AsyncImage(model = picture, contentDescription = null, modifier = Modifier.size(56.dp))
        }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(news.title, style = MaterialTheme.typography.titleMedium)
            // Formatted in the device's locale and time zone at MEDIUM length; a null date drops
            // the line.
            news.date?.let { Text(DateFormat.getDateInstance(DateFormat.MEDIUM).format(it), style = MaterialTheme.typography.bodySmall) }
        }
    }
}
