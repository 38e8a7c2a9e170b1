package app.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.database.entities.InfoGroup
import app.database.entities.SitemapWithAnnotations
import app.info.ui.InfoGroupPage
import app.sitemap.SitemapViewModel
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase
import map.compose.showMapboxMap

/**
 * The sitemap tab: a "Map" tab with the festival's first sitemap (by sort) on the map, and a tab
 * per info group with the group's categories and items.
 */
object SitemapScreen {

    /**
     * [viewModel] observes the sitemaps (kind 1); null builds one on [database]. The map's access
     * token is [apiKey], or when that is empty the setting (string resource mapbox_access_token).
     * [event] is the festival shown; the tab reads all it shows from the database.
     */
    @Composable
    fun Content(viewModel: SitemapViewModel?, database: FADatabase, event: FAEvent, apiKey: String) {
        val mapViewModel = viewModel ?: remember(database) { SitemapViewModel(database, 1) }
        val infoViewModel = remember(database) { SitemapViewModel(database, 0) }
        val token = apiKey.ifEmpty { stringResource(R.string.mapbox_access_token) }
        @Suppress("UNCHECKED_CAST")
        val sitemaps = mapViewModel.sitemaps.collectAsState(initial = emptyList<SitemapWithAnnotations>()).value as List<SitemapWithAnnotations>
        @Suppress("UNCHECKED_CAST")
        val groups = infoViewModel.sitemaps.collectAsState(initial = emptyList<InfoGroup>()).value as List<InfoGroup>
        val page = rememberSaveable { mutableIntStateOf(0) }
        Column(Modifier.fillMaxSize()) {
            if (groups.isNotEmpty()) {
                ScrollableTabRow(selectedTabIndex = page.intValue.coerceAtMost(groups.size), modifier = Modifier.fillMaxWidth()) {
                    Tab(page.intValue == 0, { page.intValue = 0 }, text = { Text(stringResource(R.string.sitemap_tab_map)) })
                    groups.forEachIndexed { index, group ->
                        Tab(page.intValue == index + 1, { page.intValue = index + 1 }, text = { Text(group.groupTitle ?: group.group) })
                    }
                }
            }
            Box(Modifier.weight(1f)) {
                val group = groups.getOrNull(page.intValue - 1)
                if (group != null) {
                    InfoGroupPage(infoViewModel, group.group)
                } else {
                    // Before the sitemaps are read, and when there is none, the map shows its
                    // unavailable screen.
                    val sitemap = sitemaps.minByOrNull { it.sitemap.sort }
                    showMapboxMap(mapViewModel, sitemap?.sitemap?.id ?: -1, token)
                }
            }
        }
    }
}
