/*
 * Sets the captured boolean state to true when run as a two-argument suspend lambda, finishing in
 * one step without suspending and ignoring the value it was invoked with.
 */
package app.ui;

import L0.d0_2;

import Lb.A_2;

import sd.z_2;

public final class EnableFlagCoroutine extends Rb.j_2 implements Yb.n_2 {
    public final d0_2 $state;

    public EnableFlagCoroutine(d0_2 mutableState, Pb.e_2 continuation) {
        super(2, continuation);
        this.$state = mutableState;
    }

    @Override
    public final Pb.e_2 create(Object obj, Pb.e_2 continuation) {
        return new EnableFlagCoroutine(this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy through create, runs it at once and returns the unit
        // value.
        EnableFlagCoroutine coroutine = (EnableFlagCoroutine) create((z_2) obj, (Pb.e_2) obj2);
        A_2 unit = A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qb.a_2 coroutineSingletons = Qb.a_2.COROUTINE_SUSPENDED;
        ac.b_2.c0(obj);
        // The write is unconditional, so running it again leaves the state true.
        this.$state.setValue(Boolean.TRUE);
        return A_2.a;
    }
}
