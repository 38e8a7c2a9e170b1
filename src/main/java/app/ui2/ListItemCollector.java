/*
 * Suspend lambda that looks up the item at the index held in a MutableIntState and passes that
 * item to a callback. create copies the callback, the list and the index state into a new instance
 * for each continuation, and invoke creates that instance and runs its body straight through.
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

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class ListItemCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 onItem;

    public final List items;

    public final MutableIntState selectedIndex;

    public ListItemCollector(Function1 onItem, List items, MutableIntState selectedIndex, Continuation continuation) {
        super(2, continuation);
        this.onItem = onItem;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        List list = this.items;
        MutableIntState selectedIndex = this.selectedIndex;
        return new ListItemCollector(this.onItem, list, selectedIndex, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ListItemCollector listItemCollector = (ListItemCollector) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        listItemCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The index is read when the body runs, so a later change to the state selects a different
        // item on the next run. The index must lie in 0..size-1, or List.get throws
        // IndexOutOfBoundsException.
        Object item = this.items.get(this.selectedIndex.getIntValue());
        this.onItem.invoke(item);
        return Unit.INSTANCE;
    }
}
