package app.screens2;

/**
 * Every branch does the same thing: it runs callback, ignores the argument and returns Lb.A_2.a.
 * The variant number has no effect on behaviour.
 */
public final class ErrorCallback implements Yb.k {
    public final Yb.a_2 callback;
    public final int variant;

    public ErrorCallback(Yb.a_2 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // callback is dereferenced in every branch, so a null callback throws whenever this is
        // invoked.
        switch (this.variant) {
            case 0:
                this.callback.invoke();
                return Lb.A_2.a;
            case 1:
                this.callback.invoke();
                return Lb.A_2.a;
            case 2:
                this.callback.invoke();
                return Lb.A_2.a;
            case 3:
                this.callback.invoke();
                return Lb.A_2.a;
            case 4:
                this.callback.invoke();
                return Lb.A_2.a;
            case 5:
                this.callback.invoke();
                return Lb.A_2.a;
            case 6:
                this.callback.invoke();
                return Lb.A_2.a;
            case 7:
                this.callback.invoke();
                return Lb.A_2.a;
            case 8:
                this.callback.invoke();
                return Lb.A_2.a;
            case 9:
                this.callback.invoke();
                return Lb.A_2.a;
            default:
                this.callback.invoke();
                return Lb.A_2.a;
        }
    }
}
