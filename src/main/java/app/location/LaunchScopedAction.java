/*
 * When invoked, passes the captured scope and a newly built object to sd.B_2.E, choosing that
 * object's class by kind. Each invocation creates a fresh instance holding the view model, event
 * callback and visible state, with null as its last argument.
 */
package app.location;

import L0.d0_2;

public final class LaunchScopedAction implements Yb.a_2 {
    public final int $kind;
    public final Yb.k $onEvent;
    public final xd.c_2 $scope;
    public final LocationPermissionHolder $viewModel;
    public final d0_2 $visibleState$delegate;

    public LaunchScopedAction(xd.c_2 scope, LocationPermissionHolder locationPermissionHolder, Yb.k onEvent, d0_2 state, int i) {
        this.$kind = i;
        this.$scope = scope;
        this.$viewModel = locationPermissionHolder;
        this.$onEvent = onEvent;
        this.$visibleState$delegate = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds PlaybackHideContinuation, and every other kind builds LocationStateUpdate.
        // The two nulls and the 3 passed to E are the same in both branches.
        switch (this.$kind) {
            case 0:
                sd.B_2.E(this.$scope, null, null, new PlaybackHideContinuation(this.$viewModel, this.$onEvent, this.$visibleState$delegate, null), 3);
                return Lb.A_2.a;
            default:
                sd.B_2.E(this.$scope, null, null, new LocationStateUpdate(this.$viewModel, this.$onEvent, this.$visibleState$delegate, null), 3);
                return Lb.A_2.a;
        }
    }
}
