/*
 * Zero-argument action that builds a navigator task, passes it with the scope to sd.B_2.E, and
 * hands a StateCompletionHandler over the shared state to g0 on the returned object. Kind 0 uses
 * PrimaryNavigatorTask with handler code 5; every other kind uses SecondaryNavigatorTask with code
 * 7. Each call builds a new task and handler.
 */
package app.navigation2;

import H0.v1_2;

import callbacks.StateCompletionHandler;

public final class LaunchAction implements Yb.a_2 {
    public final int kind;
    public final xd.c_2 scope;
    public final v1_2 navigator;
    public final L0.d0_2 state;

    public LaunchAction(xd.c_2 scope, v1_2 navigator, L0.d0_2 state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    PrimaryNavigatorTask task = new PrimaryNavigatorTask(navigator, null);
                    // The task gets a null second argument and the handler wraps the same state on
                    // every call; only the code 5 versus 7 sets the two handlers apart.
                    sd.B_2.E(scope, null, null, task, 3).g0(new StateCompletionHandler(state, 5));
                    return Lb.A_2.a;
                }
            default:
                {
                    SecondaryNavigatorTask task = new SecondaryNavigatorTask(navigator, null);
                    sd.B_2.E(scope, null, null, task, 3).g0(new StateCompletionHandler(state, 7));
                    return Lb.A_2.a;
                }
        }
    }
}
