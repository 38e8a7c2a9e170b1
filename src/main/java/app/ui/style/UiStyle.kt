package app.ui.style

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/** How a panel of the map screen is laid out: the modifier its content takes. */
class UiLayout(val modifier: Modifier)

/** The map screen's look, as the app provides it through [LocalUiStyle]. */
class UiStyle(private val layout: UiLayout = UiLayout(Modifier)) {
    fun layout() = layout
}

val LocalUiStyle = staticCompositionLocalOf { UiStyle() }
