/*
 * Shows a centred welcome title and a continue button. HomeScreen takes the Composer and changed
 * flags explicitly and passes them to ComposeBridge.call, with a lambda that renders Home from the
 * view model alone. Home never navigates; its button only writes the AppFirstLaunch flag to the
 * view model's preferences.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.braze.BrazeManager
import app.location.LocationPermissionHolder
import app.ui.ComposeBridge
import app.viewmodel.PreferencesViewModel
import com.nortavan.app.R
import com.nortavan.idt.membership.core.MembershipClient

/**
 * The welcome shown once the festival is stored and before its screens open for the first time;
 * continuing records AppFirstLaunch, which PreferencesViewModel.firstLaunchFlow hands on.
 */
object HomeScreens {
    /** Entry for compiled-form callers (ScreenContent), which hold a Composer. */
    @JvmStatic
    fun HomeScreen(
        viewModel: PreferencesViewModel,
        braze: BrazeManager,
        membership: MembershipClient?,
        locationManager: LocationPermissionHolder,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) { Home(viewModel) }

    @Composable
    fun Home(viewModel: PreferencesViewModel) {
        // spacedBy with CenterVertically puts 20dp between the title and the button and centres
        // the pair in the full-height column.
        Column(
            Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.home_welcome), style = MaterialTheme.typography.headlineMedium)
            // apply() updates the in-memory values at once and writes to disk in the background; a
            // second press writes the same true again.
            Button(onClick = { viewModel.preferences.edit().putBoolean("AppFirstLaunch", true).apply() }) {
                Text(stringResource(R.string.continue_label))
            }
        }
    }
}
