/*
 * Suspend lambda that writes a boolean into a MutableStateFlow. invoke builds a fresh copy through
 * create, which records the argument as value, then runs invokeSuspend at once; the write happens
 * without suspending, so it completes within the call.
 */
package app.main;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlagUpdateCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Set by create on the new copy, not on the instance that invoke is called on.
     */
    public boolean value;

    public final MutableStateFlow repository;

    public FlagUpdateCoroutine(MutableStateFlow mutState, Continuation continuation) {
        super(2, continuation);
        this.repository = mutState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlagUpdateCoroutine coroutine = new FlagUpdateCoroutine(repository, continuation);
        // Unboxing here means a null or non-Boolean argument throws.
        coroutine.value = (Boolean) obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        boolean bool = (Boolean) p0;
        FlagUpdateCoroutine obj = (FlagUpdateCoroutine) this.create(bool, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result, before the flow is touched.
        ResultKt.throwOnFailure(obj);
        this.repository.setValue(Boolean.valueOf(this.value));
        Unit unusedVariable = Unit.INSTANCE;
        return unusedVariable;
    }
}
