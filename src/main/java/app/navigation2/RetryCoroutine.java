/*
 * One-argument suspend lambda that never suspends and yields Availability.Unavailable from both
 * invoke and invokeSuspend.
 */
package app.navigation2;

import app.availability.Availability;

public final class RetryCoroutine extends Rb.j_2 implements Yb.k {
    public RetryCoroutine(int i, Pb.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Pb.e_2 create(Pb.e_2 continuation) {
        // create always builds an arity-1 copy, whatever arity this instance was given.
        return new RetryCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        RetryCoroutine retryCoroutine = (RetryCoroutine) create((Pb.e_2) obj);
        Lb.A_2 unit = Lb.A_2.a;
        retryCoroutine.invokeSuspend(unit);
        // The copy's body runs only for effect; the constant is returned directly.
        return Availability.Unavailable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qb.a_2 coroutineSingletons = Qb.a_2.COROUTINE_SUSPENDED;
        ac.b_2.c0(obj);
        return Availability.Unavailable;
    }
}
