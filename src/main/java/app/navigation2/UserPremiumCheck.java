/*
 * Coroutine body that, when run, starts a premium navigator task only if a user is present and the
 * premium flag is true. create copies the captured scope, states and navigator into a new instance
 * with the given continuation, and invoke builds such an instance and runs invokeSuspend on it
 * directly. Every path returns the unit value.
 */
package app.navigation2;

import H0.v1_2;

import callbacks.StateCompletionHandler;

import com.nortavan.idt.membership.core.User;

public final class UserPremiumCheck extends Rb.j_2 implements Yb.n_2 {
    public final xd.c_2 scope;
    public final L0.d0_2 userState;
    public final L0.d0_2 premiumState;
    public final v1_2 navigator;

    public UserPremiumCheck(xd.c_2 scope, L0.d0_2 userState, L0.d0_2 premiumState, v1_2 navigator, Pb.e_2 continuation) {
        super(2, continuation);
        this.scope = scope;
        this.userState = userState;
        this.premiumState = premiumState;
        this.navigator = navigator;
    }

    @Override
    public final Pb.e_2 create(Object value, Pb.e_2 continuation) {
        return new UserPremiumCheck(scope, userState, premiumState, navigator, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The cast requires an sd.z_2, though create ignores the value it receives.
        UserPremiumCheck check = (UserPremiumCheck) create((sd.z_2) coroutineScope, (Pb.e_2) continuation);
        Lb.A_2 unit = Lb.A_2.a;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Qb.a_2 suspended = Qb.a_2.COROUTINE_SUSPENDED;
        // ac.b_2.c0 is given the incoming result before any state is read.
        ac.b_2.c0(result);
        // A null user ends the check without reading premiumState; with a user present, a null
        // premium value throws NullPointerException on unboxing.
        if ((User) userState.getValue() != null) {
            L0.d0_2 premiumState = this.premiumState;
            if ((Boolean) premiumState.getValue()) {
                PremiumNavigatorTask task = new PremiumNavigatorTask(navigator, null);
                // The handler wraps premiumState itself with code 6, unlike LaunchAction's codes 5
                // and 7.
                sd.B_2.E(scope, null, null, task, 3).g0(new StateCompletionHandler(premiumState, 6));
            }
        }
        return Lb.A_2.a;
    }
}
