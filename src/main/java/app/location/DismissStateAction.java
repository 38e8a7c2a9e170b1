package app.location;

import L0.d0_2;

/**
 * Both kinds do the same work: call b() on the holder, then set the visible state to false.
 */
public final class DismissStateAction implements Yb.a_2 {
    public final int $kind;
    public final R5.b_2 $holder;
    public final d0_2 $visibleState$delegate;

    public DismissStateAction(R5.b_2 holder, d0_2 state, int i) {
        this.$kind = i;
        this.$holder = holder;
        this.$visibleState$delegate = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // The holder is called first. If b() throws, the visible state keeps its old
                // value.
                this.$holder.b();
                this.$visibleState$delegate.setValue(Boolean.FALSE);
                return Lb.A_2.a;
            default:
                this.$holder.b();
                this.$visibleState$delegate.setValue(Boolean.FALSE);
                return Lb.A_2.a;
        }
    }
}
