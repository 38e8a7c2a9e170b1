/*
 * A coroutine body that sets the given MutableState to true and completes without suspending.
 */
package app.screens2;

public final class MarkVisibleContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState $state;

    public MarkVisibleContinuation(androidx.compose.runtime.MutableState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The new instance carries over only the state; the scope argument is not kept.
        return new MarkVisibleContinuation(this.$state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance for each call and runs it at once with Unit as the resume value.
        return ((MarkVisibleContinuation) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value holds a failure, it is rethrown here and the state is not changed.
        kotlin.ResultKt.throwOnFailure(result);
        Boolean bool = Boolean.TRUE;
        // Setting true again when the state is already true is harmless; the value stays true.
        this.$state.setValue(bool);
        return kotlin.Unit.INSTANCE;
    }
}
