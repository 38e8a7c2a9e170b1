package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The colours a custom tab takes (CustomTabsOpener): its bars in the default scheme, and in the dark
 * one when there is one.
 */
data class BrowserColors(val defaultScheme: Scheme, val darkScheme: Scheme? = null) {
    data class Scheme(val barColor: Color)
}
