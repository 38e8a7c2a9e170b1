package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R

/** The map's layers button: a click asks for the layer list to show ([onShowLayers] gets true). */
@Composable
fun LayersButton(modifier: Modifier, onShowLayers: (Boolean) -> Unit) {
    SmallFloatingActionButton(onClick = { onShowLayers(true) }, modifier = modifier) {
        Icon(painterResource(R.drawable.map_layers), contentDescription = stringResource(R.string.map_layers))
    }
}
