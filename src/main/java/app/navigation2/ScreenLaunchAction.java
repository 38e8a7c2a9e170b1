/*
 * Two-argument callback that hands seven stored dependencies, among them preferences, the event,
 * the refresh view model and analytics, to MainApp.Screen together with the composer, so the
 * screen can be passed around as a plain function value.
 */
package app.navigation2;

import app.MainApp;
import app.braze.BrazeManager;
import app.content.cache.EventRefreshViewModel;
import app.location.LocationPermissionHolder;
import app.viewmodel.PreferencesViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortavan.core.content.objects.FAEvent;
import com.nortavan.idt.membership.core.MembershipClient;

public final class ScreenLaunchAction implements Yb.n_2 {
    public final PreferencesViewModel preferences;
    public final FAEvent event;
    public final EventRefreshViewModel eventRefresh;
    public final BrazeManager brazeManager;
    public final LocationPermissionHolder locationPermissions;
    public final MembershipClient membershipClient;
    public final FirebaseAnalytics analytics;

    public ScreenLaunchAction(PreferencesViewModel preferences, FAEvent event, EventRefreshViewModel eventRefresh, BrazeManager brazeManager, LocationPermissionHolder locationPermissions, MembershipClient membershipClient, FirebaseAnalytics analytics, int flags) {
        this.preferences = preferences;
        this.event = event;
        this.eventRefresh = eventRefresh;
        this.brazeManager = brazeManager;
        this.locationPermissions = locationPermissions;
        this.membershipClient = membershipClient;
        this.analytics = analytics;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an L0.r_2; any other type throws ClassCastException before
        // Screen is called.
        L0.r_2 composer = (L0.r_2) obj;
        ((Integer) obj2).getClass();
        // The constant 32769 is used on every call, independent of the Integer argument, so that
        // argument has no effect on what Screen receives.
        int changed = L0.e_2.d0(32769);
        MainApp.Screen(this.preferences, this.event, this.eventRefresh, this.brazeManager, this.locationPermissions, this.membershipClient, this.analytics, composer, changed);
        return Lb.A_2.a;
    }
}
