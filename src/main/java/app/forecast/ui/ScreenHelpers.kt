/*
 * Holds shared screen pieces: a dark Material color scheme and the ordered array of section
 * renderers. It also offers two composable entry points. Both pass ForecastScreen and sections to
 * ShopUiHelpers.AppContent. showLocationScreen also passes a LocationPermissionHolder.
 * showContainer instead joins two content lambdas into one slot.
 */
package app.forecast.ui

import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.location.LocationPermissionHolder
import app.shop.ui.ShopUiHelpers

object ScreenHelpers {

    /**
     * Both background and surface are black, and most "on" colors are white.
     */
    val colorScheme = darkColorScheme(
        primary = Color(0xFF182021),
        onPrimary = Color.White,
        primaryContainer = Color(0xFF2A373A),
        onPrimaryContainer = Color.White,
        secondary = Color(0xFF838F92),
        onSecondary = Color.White,
        secondaryContainer = Color(0xFF828E91),
        onSecondaryContainer = Color.White,
        tertiary = Color(0xFFD79E9E),
        onTertiary = Color(0xFF828E91),
        onTertiaryContainer = Color(0xFF828E91),
        background = Color.Black,
        onBackground = Color.White,
        surface = Color.Black,
        onSurface = Color.White,
        onSurfaceVariant = Color.White,
        outline = Color(0xFF828E91)
    )

    /**
     * Renderers are passed in this order to AppContent on every call.
     */
    val sections = arrayOf(
        ContentUnavailableRenderer, HeaderContent, ItemContent, ForecastRow
    )

    @Composable
    fun showLocationScreen(
        locationManager: LocationPermissionHolder,
        content: @Composable () -> Unit
    ) {
        // The caller's content is wrapped in a new lambda before it is passed on.
        ShopUiHelpers.AppContent(
            ForecastScreen,
            sections,
            locationManager,
            { content() }
        )
    }

    @Composable
    fun showContainer(content: @Composable () -> Unit, trailingContent: @Composable () -> Unit) {
        // Content and trailingContent share one slot, so trailingContent is always emitted right
        // after content.
        ShopUiHelpers.AppContent(
            ForecastScreen,
            sections,
            content = {
                content()
                trailingContent()
            }
        )
    }

}
