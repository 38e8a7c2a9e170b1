package app.render

import androidx.compose.runtime.Composable
import app.contentunavailable.ConfigItem

/** Draws one kind of row configuration with the theme spec in scope. */
abstract class FARenderer<T : ConfigItem> {
    @Composable
    abstract fun render(config: T)
}
