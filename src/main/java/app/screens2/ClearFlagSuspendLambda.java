/*
 * Coroutine body that sets a Compose MutableState to true without suspending. create copies the
 * captured state into a new instance for a given continuation. invoke builds that instance and
 * runs invokeSuspend on it at once with Unit.
 */
package app.screens2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearFlagSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState state;

    public ClearFlagSuspendLambda(androidx.compose.runtime.MutableState state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearFlagSuspendLambda(state, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope and p2 a Continuation, or the casts throw
        // ClassCastException.
        ClearFlagSuspendLambda invoked = (ClearFlagSuspendLambda) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        invoked.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failed Result; invoke always passes Unit, so on that path
        // execution continues.
        kotlin.ResultKt.throwOnFailure($result);
        this.state.setValue(true);
        return Unit.INSTANCE;
    }
}
