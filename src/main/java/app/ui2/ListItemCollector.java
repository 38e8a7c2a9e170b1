package app.ui2;

import runtime.IntState;

import lang.Unit;

import intrinsics.CoroutineSingletons;

import coroutines.Continuation;

import continuations.SuspendLambda;

import functions.Function1Kt;
import functions.Function2;

import results.RequestResourceBase;

import java.util.List;

import concurrent.CoroutineScope;

/**
 * One-shot coroutine body: passes the currently selected list item to onItem.
 */
public final class ListItemCollector extends SuspendLambda implements Function2 {

    public final Function1Kt onItem;

    public final List items;

    public final IntState selectedIndex;

    public ListItemCollector(Function1Kt onItem, List items, IntState selectedIndex, Continuation continuation) {
        super(2, continuation);
        this.onItem = onItem;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        List list = this.items;
        IntState selectedIndex = this.selectedIndex;
        return new ListItemCollector(this.onItem, list, selectedIndex, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ListItemCollector listItemCollector = (ListItemCollector) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly. That works because it never suspends.
        listItemCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RequestResourceBase.throwOnFailure(result);
        // The index is read at run time, not at creation. An index outside the list, such as -1 or
        // size, throws IndexOutOfBoundsException. The element is passed on as is, null included.
        Object item = this.items.get(this.selectedIndex.getIntValue());
        this.onItem.invoke(item);
        return Unit.INSTANCE;
    }
}
