package app.configuration

import androidx.compose.runtime.mutableStateOf
import app.navigation2.MainDestination

/**
 * What the event screen's scaffold shares with the screens it hosts: the tab that is current, which
 * the bottom bar shows as selected.
 */
class AppConfiguration {
    val currentDestination = mutableStateOf(MainDestination.Dashboard)

    fun setCurrentDestination(destination: MainDestination) {
        currentDestination.value = destination
    }
}
