package app.navigation2;

/**
 * One class serves many call sites; caseIndex picks the value written to state.
 */
public final class FlagSetterAction implements Yb.a_2 {
    public final int caseIndex;
    public final L0.d0_2 state;

    /**
     * The constructor takes state first, then the case index.
     */
    public FlagSetterAction(L0.d0_2 state, int i) {
        this.caseIndex = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Writes true for 1, 6, 10, 11, 13, 14 and 15, and null for 18 to 21. Writes false for 0,
        // the other listed cases and any unlisted index through default. Reordering or renumbering
        // cases changes what every caller writes.
        switch (this.caseIndex) {
            case 0:
                this.state.setValue(false);
                return Lb.A_2.a;
            case 1:
                this.state.setValue(true);
                return Lb.A_2.a;
            case 2:
                this.state.setValue(false);
                return Lb.A_2.a;
            case 3:
                this.state.setValue(false);
                return Lb.A_2.a;
            case 4:
                this.state.setValue(false);
                return Lb.A_2.a;
            case 5:
                this.state.setValue(false);
                return Lb.A_2.a;
            case 6:
                this.state.setValue(true);
                return Lb.A_2.a;
            case 7:
                this.state.setValue(false);
                return Lb.A_2.a;
            case 8:
                this.state.setValue(false);
                return Lb.A_2.a;
            case 9:
                this.state.setValue(false);
                return Lb.A_2.a;
            case 10:
                this.state.setValue(true);
                return Lb.A_2.a;
            case 11:
                this.state.setValue(true);
                return Lb.A_2.a;
            case 12:
                this.state.setValue(false);
                return Lb.A_2.a;
            case 13:
                this.state.setValue(true);
                return Lb.A_2.a;
            case 14:
                this.state.setValue(true);
                return Lb.A_2.a;
            case 15:
                this.state.setValue(true);
                return Lb.A_2.a;
            case 16:
                this.state.setValue(false);
                return Lb.A_2.a;
            case 17:
                this.state.setValue(false);
                return Lb.A_2.a;
            case 18:
                // Cases 18 to 21 write null rather than false, so state must accept null.
                this.state.setValue(null);
                return Lb.A_2.a;
            case 19:
                this.state.setValue(null);
                return Lb.A_2.a;
            case 20:
                this.state.setValue(null);
                return Lb.A_2.a;
            case 21:
                this.state.setValue(null);
                return Lb.A_2.a;
            default:
                this.state.setValue(false);
                return Lb.A_2.a;
        }
    }
}
