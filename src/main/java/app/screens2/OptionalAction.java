package app.screens2;

/**
 * Variant 1 and every value other than 0 to 2 tolerate a null callback and then do nothing.
 * Variants 0 and 2 throw on one.
 */
public final class OptionalAction implements Yb.a_2 {
    public final Yb.a_2 callback;
    public final int variant;

    public OptionalAction(Yb.a_2 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke();
                return Lb.A_2.a;
            case 1:
                Yb.a_2 function0Action = this.callback;
                if (function0Action != null) {
                    function0Action.invoke();
                }
                return Lb.A_2.a;
            case 2:
                this.callback.invoke();
                return Lb.A_2.a;
            default:
                Yb.a_2 function0Action2 = this.callback;
                if (function0Action2 != null) {
                    function0Action2.invoke();
                }
                return Lb.A_2.a;
        }
    }
}
