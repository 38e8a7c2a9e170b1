package app.screens2;

public final class MarkVisibleContinuation extends Rb.j_2 implements Yb.n_2 {
    public final L0.d0_2 $state;

    public MarkVisibleContinuation(L0.d0_2 state, Pb.e_2 continuation) {
        super(2, continuation);
        this.$state = state;
    }

    @Override
    public final Pb.e_2 create(Object obj, Pb.e_2 continuation) {
        // Ignores obj and builds a fresh instance over the same state, so each invoke runs on its
        // own object.
        return new MarkVisibleContinuation(this.$state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MarkVisibleContinuation) create((sd.z_2) scope, (Pb.e_2) continuation)).invokeSuspend(Lb.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Qb.a_2 coroutineSingletons = Qb.a_2.COROUTINE_SUSPENDED;
        ac.b_2.c0(result);
        Boolean bool = Boolean.TRUE;
        // Sets the flag and returns without suspending, so the coroutine completes on its first
        // resume.
        this.$state.setValue(bool);
        return Lb.A_2.a;
    }
}
