/*
 * Lists the map's style layers in a column, one row per item with the layer's title and a switch
 * bound to its visible state. Toggling writes straight into the layer, and the switch reads that
 * state back on the next composition. The row whose index equals selectedIndex gets the secondary
 * container colour and the others get the surface colour, so -1 highlights no row.
 */
package app.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import map.style.StyleItem

/**
 * The map's layers ([StyleItem]s), each with a switch that shows or hides it; the row at
 * [selectedIndex] (the layer of the selected place, -1 for none) is highlighted.
 */
@Composable
fun LayerList(modifier: Modifier, selectedIndex: Int, items: List<Any?>) {
    Column(modifier.padding(vertical = 8.dp)) {
        // Every item must be a StyleItem, or the cast below throws.
        items.forEachIndexed { index, item ->
            val layer = item as StyleItem
            val highlight = if (index == selectedIndex) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface
            Row(
                Modifier.fillMaxWidth().background(highlight).padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(layer.title)
                // The title doubles as the switch's content description, so accessibility services
                // name the switch the same way the row reads.
                Switch(
                    checked = layer.visible.value,
                    onCheckedChange = { layer.visible.value = it },
                    modifier = Modifier.semantics { contentDescription = layer.title },
                )
            }
        }
    }
}
