package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs a "screen_view" event named by the destination's route each time the controller moves. */
class ScreenViewTracker(private val firebaseAnalytics: FirebaseAnalytics) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val route = destination.route ?: return
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to route))
    }
}

/**
 * Registers a ScreenViewTracker on the controller; it is called at once for the current
 * destination, if there is one. Each call registers another, so call it once per controller.
 */
fun trackScreenViews(navController: NavController, firebaseAnalytics: FirebaseAnalytics) {
    navController.addOnDestinationChangedListener(ScreenViewTracker(firebaseAnalytics))
}
