/*
 * Turns a no-argument callback into a one-argument function. LaunchAction attaches these, with
 * tags 0 to 10, to each job it launches through g0.
 */
package app.screens2;

/**
 * Every branch does the same thing: it runs callback, ignores the argument and returns Unit.
 * The variant number has no effect on behaviour.
 */
public final class ErrorCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Called with no null check, so a null callback throws NullPointerException when invoke runs.
     */
    public final kotlin.jvm.functions.Function0 callback;
    /**
     * Values outside 0 to 9 take the default branch.
     */
    public final int variant;

    public ErrorCallback(kotlin.jvm.functions.Function0 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
