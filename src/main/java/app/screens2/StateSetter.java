package app.screens2;

import L0.i0_2;

/**
 * Variants 0, 3, 4 and 5 store the Integer argument, which must be non-null. The rest ignore it
 * and store 0 (variant 1, and 8 or any other), 1 (variants 2 and 6) or 2 (variant 7).
 */
public final class StateSetter implements Yb.k {
    public final i0_2 state;
    public final int variant;

    public StateSetter(i0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                this.state.k(((Integer) obj).intValue());
                return Lb.A_2.a;
            case 1:
                this.state.k(0);
                return Lb.A_2.a;
            case 2:
                this.state.k(1);
                return Lb.A_2.a;
            case 3:
                this.state.k(((Integer) obj).intValue());
                return Lb.A_2.a;
            case 4:
                this.state.k(((Integer) obj).intValue());
                return Lb.A_2.a;
            case 5:
                this.state.k(((Integer) obj).intValue());
                return Lb.A_2.a;
            case 6:
                this.state.k(1);
                return Lb.A_2.a;
            case 7:
                this.state.k(2);
                return Lb.A_2.a;
            default:
                this.state.k(0);
                return Lb.A_2.a;
        }
    }
}
