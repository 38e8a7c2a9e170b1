/*
 * Produces two variants of a button body that run a LaunchScopedAction over a scope, a
 * LocationPermissionHolder, an event callback and a visible-state object. Each variant checks
 * whether it may skip. If not, it reuses or rebuilds the action and hands it to c0_2.g with the
 * primary or secondary launch content. Branch 0 builds a kind 0 action, and any other kind builds
 * a kind 1 action.
 */
package app.location;

import H0.c0_2;

import L0.d0_2;

public final class LaunchContentLambda implements Yb.n_2 {
    public final int $kind;
    public final Yb.k $onEvent;
    public final xd.c_2 $scope;
    /**
     * Passed to the action together with onEvent; here it is only checked for change.
     */
    public final LocationPermissionHolder $viewModel;
    public final d0_2 $visibleState$delegate;

    public LaunchContentLambda(xd.c_2 scope, LocationPermissionHolder locationPermissionHolder, Yb.k onEvent, d0_2 state, int i) {
        this.$kind = i;
        this.$scope = scope;
        this.$viewModel = locationPermissionHolder;
        this.$onEvent = onEvent;
        this.$visibleState$delegate = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                L0.r_2 composer = (L0.r_2) obj;
                // When obj2 & 3 equals 2 and composer.A() is true, only P() runs. For example,
                // obj2 = 2 takes that test, while obj2 = 0 goes straight to building.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.P();
                } else {
                    composer.W(-1458671975);
                    // scope and view model are checked with h(), while onEvent and state use f().
                    // All four calls run because | does not short-circuit, and any true result
                    // forces a new action.
                    boolean changed = composer.h(this.$scope) | composer.h(this.$viewModel) | composer.f(this.$onEvent) | composer.f(this.$visibleState$delegate);
                    xd.c_2 scope = this.$scope;
                    LocationPermissionHolder locationPermissionHolder = this.$viewModel;
                    Yb.k onEvent = this.$onEvent;
                    d0_2 state = this.$visibleState$delegate;
                    Object remembered = composer.L();
                    // The object from L() is reused unless a change was seen or it equals
                    // L0.n_2.a; in either of those cases the new action is saved with g0.
                    if (changed || remembered == L0.n_2.a) {
                        remembered = new LaunchScopedAction(scope, locationPermissionHolder, onEvent, state, 0);
                        composer.g0(remembered);
                    }
                    composer.r(false);
                    // The remembered action and launchButtonContent go to c0_2.g; the remaining
                    // arguments are fixed values.
                    c0_2.g((Yb.a_2) remembered, null, false, null, null, null, ButtonContents.launchButtonContent, composer, 805306368, 510);
                }
                return Lb.A_2.a;
            // Reached for any kind except 0; it builds a kind 1 action and uses
            // launchButtonContentSecondary.
            default:
                L0.r_2 composer2 = (L0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.A()) {
                    composer2.P();
                } else {
                    composer2.W(130861274);
                    boolean changed2 = composer2.h(this.$scope) | composer2.h(this.$viewModel) | composer2.f(this.$onEvent) | composer2.f(this.$visibleState$delegate);
                    xd.c_2 scope2 = this.$scope;
                    LocationPermissionHolder locationPermissionHolder2 = this.$viewModel;
                    Yb.k onEvent2 = this.$onEvent;
                    d0_2 state2 = this.$visibleState$delegate;
                    Object remembered2 = composer2.L();
                    if (changed2 || remembered2 == L0.n_2.a) {
                        remembered2 = new LaunchScopedAction(scope2, locationPermissionHolder2, onEvent2, state2, 1);
                        composer2.g0(remembered2);
                    }
                    composer2.r(false);
                    c0_2.g((Yb.a_2) remembered2, null, false, null, null, null, ButtonContents.launchButtonContentSecondary, composer2, 805306368, 510);
                }
                return Lb.A_2.a;
        }
    }
}
