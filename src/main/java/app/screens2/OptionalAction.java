/*
 * Runs a wrapped no-argument callback when invoked. Variants 0 and 2 call it directly and throw
 * NullPointerException if it is null. Variant 1 and any value outside 0 to 2 check for null first
 * and return Unit without doing anything.
 */
package app.screens2;

public final class OptionalAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 callback;
    public final int variant;

    public OptionalAction(kotlin.jvm.functions.Function0 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.functions.Function0 function0Action = this.callback;
                // The null check makes an absent callback a no-op instead of an error.
                if (function0Action != null) {
                    function0Action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.functions.Function0 function0Action2 = this.callback;
                if (function0Action2 != null) {
                    function0Action2.invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
