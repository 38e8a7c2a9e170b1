/*
 * No-argument callback that writes one fixed value into a shared MutableState and returns Unit;
 * caseIndex decides whether that value is false, true or null.
 */
package app.navigation2;

public final class FlagSetterAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    /**
     * Supplied by the creator and written on every invoke, so the creator sees the change through
     * its own reference.
     */
    public final androidx.compose.runtime.MutableState state;

    /**
     * The int becomes caseIndex and is never changed afterwards.
     */
    public FlagSetterAction(androidx.compose.runtime.MutableState state, int i) {
        this.caseIndex = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Indices 1, 6, 10, 11, 13, 14 and 15 write true; 0, 2 to 5, 7 to 9, 12, 16 and 17 write
        // false; 18 to 21 write null; any other index, including negatives, takes the default and
        // writes false.
        switch (this.caseIndex) {
            case 0:
                this.state.setValue(false);
                // Every branch returns right after its write, so cases never fall through into one
                // another.
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.state.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.state.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.state.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.state.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.state.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.state.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 18:
                // Indices 18 to 21 store null, so a state used with these indices must accept null
                // and not only Boolean values.
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 19:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
