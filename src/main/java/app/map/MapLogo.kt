/*
 * Draws the map provider's logo as an image in the bottom-start corner of the map's box, padded by
 * 4 dp.
 */
package app.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.style.UiStyle

/** The map provider's logo at the bottom start of the map. */
@Composable
fun LogoScope.MapLogo(style: UiStyle) {
    // align works here because LogoScope delegates BoxScope to the map's box.
    Image(
        painterResource(R.drawable.map_logo),
        contentDescription = stringResource(R.string.map_logo),
        modifier = style.layout().modifier.align(Alignment.BottomStart).padding(4.dp),
    )
}
