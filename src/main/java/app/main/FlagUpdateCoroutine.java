package app.main;

import Lb.Unit;

import Pb.Continuation;

import Qb.CoroutineSingletons;

import Rb.SuspendLambda;

import app.request.RequestResourceBase;

import vd.j0_2;

/**
 * Writes the boolean it was invoked with into the captured holder. Each call works on its own copy
 * carrying that value.
 */
public final class FlagUpdateCoroutine extends SuspendLambda implements Yb.Function2 {

    public boolean value;

    public final j0_2 repository;

    public FlagUpdateCoroutine(j0_2 mutState, Continuation continuation) {
        super(2, continuation);
        this.repository = mutState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlagUpdateCoroutine coroutine = new FlagUpdateCoroutine(repository, continuation);
        coroutine.value = (Boolean) obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A null or non-Boolean argument throws here, before any copy is created.
        boolean bool = (Boolean) p0;
        FlagUpdateCoroutine obj = (FlagUpdateCoroutine) this.create(bool, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        RequestResourceBase.throwOnFailure(obj);
        this.repository.j(null, Boolean.valueOf(this.value));
        Unit unusedVariable = Unit.INSTANCE;
        return unusedVariable;
    }
}
