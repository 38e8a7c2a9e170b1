package app.ui2;

import runtime.IntState;

import lang.Unit;

import intrinsics.CoroutineSingletons;

import coroutines.Continuation;

import continuations.SuspendLambda;

import functions.Function1Kt;
import functions.Function2;

import results.RequestResourceBase;

import concurrent.CoroutineScope;

/**
 * One-shot coroutine body: reads the state once and passes the value to onValue.
 */
public final class IntStateCollector extends SuspendLambda implements Function2 {

    public final Function1Kt onValue;

    public final IntState state;

    public IntStateCollector(Function1Kt onValue, IntState state, Continuation continuation) {
        super(2, continuation);
        this.onValue = onValue;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new IntStateCollector(this.onValue, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        IntStateCollector intStateCollector = (IntStateCollector) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly instead of resuming it. That works because the body has no
        // suspension point.
        intStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure.
        RequestResourceBase.throwOnFailure(result);
        IntState state = this.state;
        int value = state.getIntValue();
        this.onValue.invoke(new Integer(value));
        return Unit.INSTANCE;
    }
}
