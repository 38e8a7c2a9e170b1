/*
 * Builds the sitemap map screen. A launched effect applies the API key as the access token and
 * sets isTokenSet, and only after that is the sitemap observed from the view model. When the map
 * is available and the sitemap has a style URL, the screen stacks the Mapbox map, a layers button
 * at the bottom end and the header at the top end. Otherwise it shows a placeholder saying the map
 * is unavailable. The clicked point and layer visibility are shared state: the click listener
 * writes the point, the layers button sets showLayers, and SitemapMapContent reads both.
 */
package map.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sitemap.MapUnavailable as ContentUnavailable
import app.map.MapInitConfig
import app.map.MapLogo
import app.map.MapboxMap
import app.mapbox.viewport.CameraStateHolder as ViewportState
import app.sitemap.SitemapHeader
import app.sitemap.SitemapMapContent
import app.sitemap.SitemapViewModel
import app.ui.components.LayersButton
import app.ui.style.LocalUiStyle
import com.mapbox.geojson.Point
import com.mapbox.maps.ContextMode
import com.mapbox.maps.MapOptions
import com.mapbox.maps.ViewportMode

@Composable
fun showMapboxMap(
    viewModel: SitemapViewModel,
    sitemapId: Int,
    apiKey: String
) {
    val style = LocalUiStyle.current
    val context = LocalContext.current
    val density = LocalDensity.current
    // rememberSaveable keeps this flag across configuration changes. Null hides everything, true
    // allows the map, and false shows the unavailable placeholder.
    val isMapAvailable = rememberSaveable { mutableStateOf<Boolean?>(true) }
    val isTokenSet = remember { mutableStateOf(false) }

    // Keyed on Unit, the effect applies the token once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        setAccessToken(apiKey, isTokenSet)
    }

    // Nothing is shown until the access token has been applied.
    if (isTokenSet.value) {
        // Collection starts from null, so the placeholder shows until the first sitemap arrives.
        // It also shows when a sitemap has no style URL.
        val sitemapState = viewModel.observeSitemap(sitemapId).collectAsState(initial = null)
        if (isMapAvailable.value != null) {
            val sitemap = sitemapState.value
            if (isMapAvailable.value as Boolean && sitemap != null && sitemap.sitemap.styleUrl != null) {
                val details = sitemap.sitemap
                // styleUrl was already checked for null in the condition above.
                val sitemapStyle = details.styleUrl!!
                val showLayers = remember { mutableStateOf(false) }
                // ViewportState.Saver lets the camera state survive configuration changes.
                val viewportState = rememberSaveable(saver = ViewportState.Saver) { ViewportState() }
                val clickedPoint = remember { mutableStateOf<Point?>(null) }

                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
                        // pixelRatio follows the screen density so that rendering matches the
                        // device's pixel scale.
                        val mapOptions = MapOptions.Builder()
                            .contextMode(ContextMode.UNIQUE)
                            .viewportMode(ViewportMode.DEFAULT)
                            .pixelRatio(density.density)
                            .build()
                        // Remembering the listener hands the same instance to MapboxMap on each
                        // recomposition.
                        val pointClickListener = remember { PointClickListener(clickedPoint) }

                        MapboxMap(
                            Modifier.fillMaxSize(),
                            MapInitConfig(mapOptions, ""),
                            null,
                            MapOverlayContent.emptyCompass,
                            MapOverlayContent.scaleBar,
                            { MapLogo(style) },
                            null,
                            viewportState,
                            pointClickListener,
                            null
                        ) {
                            SitemapMapContent(sitemapStyle, sitemap, clickedPoint, showLayers)
                        }

                        // The callback receives the button's new toggle value, and
                        // SitemapMapContent reads it through showLayers.
                        LayersButton(Modifier.padding(end = 20.dp, bottom = 20.dp)) { showLayers.value = it }
                    }
                    SitemapHeader(details, Modifier.padding(top = 20.dp, end = 20.dp))
                }
            } else {
                ContentUnavailable(
                    painter = painterResource(2131231134),
                    title = stringResource(2131951773),
                    description = stringResource(2131951762)
                )
            }
        }
    }
}
