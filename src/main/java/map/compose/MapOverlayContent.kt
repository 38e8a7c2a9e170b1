package map.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.map.CompassScope
import app.map.ScaleBarScope

// Control slots of the map: the compass slot stays empty, the scale bar gets a 20dp padding.
object MapOverlayContent {
    /**
     * An empty slot, so no compass is drawn.
     */
    val emptyCompass: @Composable CompassScope.() -> Unit = {}
    /**
     * Kept in an object, so every recomposition passes the same lambda instances.
     */
    val scaleBar: @Composable ScaleBarScope.() -> Unit = {
        ScaleBar(contentPadding = PaddingValues(20.dp))
    }
}
