package map.style

import androidx.compose.runtime.mutableStateOf

/** One of the map's layers as the layers button lists it: its layer id, its title, and whether it shows. */
class StyleItem(val layerId: String, val title: String) {
    val visible = mutableStateOf(true)

    override fun toString() = "StyleItem($layerId)"
}
