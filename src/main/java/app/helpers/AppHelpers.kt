/*
 * Wraps the composable EventScreen in a JVM-static function that takes the Composer and changed
 * flags explicitly and hands them to ComposeBridge.call, together with a lambda that passes the
 * other arguments on unchanged.
 */
package app.helpers

import androidx.compose.runtime.Composer
import app.braze.BrazeManager
import app.content.cache.EventRefreshViewModel
import app.location.LocationPermissionHolder
import app.ui.ComposeBridge
import app.viewmodel.PreferencesViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.idt.membership.core.MembershipClient

/** Entries of the event's screens for compiled-form callers that hold a Composer. */
object AppHelpers {
    @JvmStatic
    fun EventScreen(
        viewModel: PreferencesViewModel,
        event: FAEvent,
        updater: EventRefreshViewModel,
        braze: BrazeManager,
        locationManager: LocationPermissionHolder,
        membership: MembershipClient?,
        analytics: FirebaseAnalytics,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        // With seven arguments, this call matches the top-level composable EventScreen in this
        // package, not the nine-parameter member around it.
        EventScreen(viewModel, event, updater, braze, locationManager, membership, analytics)
    }
}
