package app.startup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ComposeBridge
import com.nortavan.app.R

/** The first screen while no festival is stored: its content loads from the backend. */
object StartupScreens {
    /** Entry for compiled-form callers (ScreenContent), which hold a Composer. */
    @JvmStatic
    fun StartupScreen(loading: Boolean, onContinue: () -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { Startup(loading, onContinue) }

    /** While loading a progress shows; otherwise the button loads the festival's content. */
    @Composable
    fun Startup(loading: Boolean, onContinue: () -> Unit) {
        Column(
            Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
            if (loading) {
                CircularProgressIndicator()
                Text(stringResource(R.string.startup_loading))
            } else {
                Button(onClick = onContinue) { Text(stringResource(R.string.startup_load)) }
            }
        }
    }
}
