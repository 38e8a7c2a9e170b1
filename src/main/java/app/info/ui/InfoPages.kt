/*
 * Shows an info group's page. InfoCategoryLoader fills a state with the group's rows, and those
 * rows are listed lazily. The state starts as null, and the page stays blank until the loader
 * stores a list. A row with a category draws as a header, and a row with an item draws as an
 * expandable entry. The id of the open item lives in saveable state, so it survives configuration
 * changes and is reset when the group changes.
 */
package app.info.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sitemap.InfoWrapper
import app.sitemap.SitemapViewModel
import app.ui.InfoCategoryLoader

/**
 * An info group's page: each of its categories (in sort order) as a header followed by its items;
 * a click on an item shows or hides its content.
 */
@Composable
fun InfoGroupPage(viewModel: SitemapViewModel, group: String) {
    // A fresh empty state for each viewModel and group pair, so the old group's rows are not shown
    // for a new group.
    val rows = remember(viewModel, group) { mutableStateOf<Any?>(null) }
    // The loader receives the rows state and this coroutine scope, and it is restarted whenever
    // viewModel or group changes.
    LaunchedEffect(viewModel, group) { InfoCategoryLoader(viewModel, group, rows).invoke(this) }
    // Holds a single id, so at most one item is open at a time.
    val openItem = rememberSaveable(group) { mutableStateOf<Int?>(null) }
    @Suppress("UNCHECKED_CAST")
    val list = rows.value as List<InfoWrapper>? ?: return
    LazyColumn(Modifier.fillMaxSize()) {
        items(list) { row ->
            val category = row.category
            val item = row.item
            // The category is checked first. A row that has neither a category nor an item draws
            // nothing.
            if (category != null) {
                Text(
                    category.title,
                    Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
                    style = MaterialTheme.typography.titleMedium,
                )
            } else if (item != null) {
                Column(
                    Modifier.fillMaxWidth()
                        .clickable { openItem.value = if (openItem.value == item.id) null else item.id }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(item.title, style = MaterialTheme.typography.bodyLarge)
                    if (openItem.value == item.id) {
                        Text(item.content, Modifier.padding(top = 4.dp), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                // Dividers follow items only, never headers.
                HorizontalDivider()
            }
        }
    }
}
