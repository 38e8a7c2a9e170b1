package map.layer

import androidx.compose.runtime.Composable
import app.ui.list.LayerList
import app.ui.style.UiStyle

// Content lambda that shows the given items with the style's modifier.
fun LayerListRenderer(style: UiStyle, selectedIndex: Int): @Composable (List<Any?>) -> Unit = {
    LayerList(style.layout().modifier, selectedIndex, it)
}
