package app.ui;

import L0.d0_2;

import Lb.A_2;

import java.util.List;

/**
 * Stores the list it is invoked with into the captured state, running as a two-argument suspend
 * lambda that completes in one step.
 */
public final class ListStoreCoroutine extends Rb.j_2 implements Yb.n_2 {
    public final d0_2 $state;
    public Object items;

    public ListStoreCoroutine(d0_2 mutableState, Pb.e_2 continuation) {
        super(2, continuation);
        this.$state = mutableState;
    }

    @Override
    public final Pb.e_2 create(Object obj, Pb.e_2 continuation) {
        ListStoreCoroutine listStoreCoroutine = new ListStoreCoroutine(this.$state, continuation);
        // The argument is kept on the new copy, not on this instance, so invokeSuspend of that
        // copy writes exactly the list passed to invoke.
        listStoreCoroutine.items = obj;
        return listStoreCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListStoreCoroutine coroutine = (ListStoreCoroutine) create((List) obj, (Pb.e_2) obj2);
        A_2 unit = A_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qb.a_2 coroutineSingletons = Qb.a_2.COROUTINE_SUSPENDED;
        ac.b_2.c0(obj);
        List list = (List) this.items;
        // An empty list is written like any other, replacing the previous value.
        this.$state.setValue(list);
        return A_2.a;
    }
}
