/*
 * When invoked, sends a value chosen by kind to a captured callback. Kind 0 sends a fresh
 * FormState and then passes false with the state to Pb.h_2.n. Other kinds send the visible state's
 * current value as a String.
 */
package app.location;

import L0.d0_2;

public final class ValueCallbackAction implements Yb.a_2 {
    public final int $kind;
    public final Yb.k $callback;
    public final d0_2 $visibleState$delegate;

    public ValueCallbackAction(Yb.k callback, d0_2 state, int i) {
        this.$kind = i;
        this.$callback = callback;
        this.$visibleState$delegate = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                // The callback runs before Pb.h_2.n, so it receives the FormState before the state
                // object is handed false.
                this.$callback.invoke(new FormState(false, false));
                Pb.h_2.n(this.$visibleState$delegate, false);
                return Lb.A_2.a;
            case 1:
                // The cast throws ClassCastException if the state holds something other than a
                // String; a null value passes through to the callback unchanged.
                this.$callback.invoke((String) this.$visibleState$delegate.getValue());
                return Lb.A_2.a;
            default:
                this.$callback.invoke((String) this.$visibleState$delegate.getValue());
                return Lb.A_2.a;
        }
    }
}
