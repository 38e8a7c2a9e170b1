/*
 * Writes an int into a shared MutableIntState when invoked. Variants 0, 3, 4 and 5 copy the
 * Integer argument. Variants 1, 2, 6 and 7 write the fixed values 0, 1, 1 and 2. Any other variant
 * writes 0.
 */
package app.screens2;

import androidx.compose.runtime.MutableIntState;

public final class StateSetter implements kotlin.jvm.functions.Function1 {
    public final MutableIntState state;
    public final int variant;

    public StateSetter(MutableIntState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument must be a non-null Integer; otherwise the cast or the unboxing
                // throws.
                this.state.setIntValue(((Integer) obj).intValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                // Fixed-value branches ignore the argument, so null is accepted here.
                this.state.setIntValue(0);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.state.setIntValue(1);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.state.setIntValue(((Integer) obj).intValue());
                return kotlin.Unit.INSTANCE;
            case 4:
                this.state.setIntValue(((Integer) obj).intValue());
                return kotlin.Unit.INSTANCE;
            case 5:
                this.state.setIntValue(((Integer) obj).intValue());
                return kotlin.Unit.INSTANCE;
            case 6:
                this.state.setIntValue(1);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.state.setIntValue(2);
                return kotlin.Unit.INSTANCE;
            default:
                // Negative or large variants land here and reset the state to 0.
                this.state.setIntValue(0);
                return kotlin.Unit.INSTANCE;
        }
    }
}
