/*
 * Suspend lambda of one argument that completes at once with Availability.Unavailable, whether it
 * is reached through invoke or invokeSuspend.
 */
package app.navigation2;

import app.availability.Availability;

public final class UnavailableCoroutine extends Rb.j_2 implements Yb.k {
    public UnavailableCoroutine(int i, Pb.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Pb.e_2 create(Pb.e_2 continuation) {
        // New copies are built with arity 1, whatever arity was passed to this instance.
        return new UnavailableCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        UnavailableCoroutine unavailableCoroutine = (UnavailableCoroutine) create((Pb.e_2) obj);
        Lb.A_2 unit = Lb.A_2.a;
        unavailableCoroutine.invokeSuspend(unit);
        // Returns the constant directly rather than what the copy's body produced, though both are
        // the same value.
        return Availability.Unavailable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qb.a_2 coroutineSingletons = Qb.a_2.COROUTINE_SUSPENDED;
        ac.b_2.c0(obj);
        return Availability.Unavailable;
    }
}
