/*
 * Suspend lambda that reads the current value of a MutableIntState and hands it, boxed, to a
 * callback. create copies the captured callback and state into a fresh instance bound to a new
 * continuation, and invoke builds that instance and runs its body.
 */
package app.ui2;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class IntStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 onValue;

    public final MutableIntState state;

    public IntStateCollector(Function1 onValue, MutableIntState state, Continuation continuation) {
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
        // The body never suspends, so invoke runs it to completion right away and returns Unit
        // rather than a suspension marker.
        intStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any state is read.
        ResultKt.throwOnFailure(result);
        MutableIntState state = this.state;
        int value = state.getIntValue();
        this.onValue.invoke(new Integer(value));
        return Unit.INSTANCE;
    }
}
