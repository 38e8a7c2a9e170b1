/*
 * Two-argument suspend lambda whose body sets the held state to Boolean.FALSE and finishes without
 * suspending.
 */
package app.navigation2;

public final class ResetFlagCoroutine extends Rb.j_2 implements Yb.n_2 {
    public final L0.d0_2 state;

    public ResetFlagCoroutine(L0.d0_2 state, Pb.e_2 continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Pb.e_2 create(Object obj, Pb.e_2 continuation) {
        // Only state carries over to the new instance and the first argument is not kept, so each
        // run resets the same state.
        return new ResetFlagCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetFlagCoroutine resetFlagCoroutine = (ResetFlagCoroutine) create((sd.z_2) obj, (Pb.e_2) obj2);
        Lb.A_2 unit = Lb.A_2.a;
        // invoke runs the body at once on a fresh copy and returns unit, which is also what the
        // body returns.
        resetFlagCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qb.a_2 coroutineSingletons = Qb.a_2.COROUTINE_SUSPENDED;
        ac.b_2.c0(obj);
        this.state.setValue(Boolean.FALSE);
        return Lb.A_2.a;
    }
}
