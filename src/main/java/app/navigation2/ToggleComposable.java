/*
 * Two-argument callback that passes a fixed enabled flag and action, with the composer and
 * L0.e_2.d0(1), to ac.b_2.e; the Integer argument's value plays no part.
 */
package app.navigation2;

public final class ToggleComposable implements Yb.n_2 {
    public final boolean enabled;
    public final Yb.a_2 action;

    public ToggleComposable(boolean enabled, Yb.a_2 action, int i) {
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.r_2 composer = (L0.r_2) obj;
        ((Integer) obj2).getClass();
        int changed = L0.e_2.d0(1);
        ac.b_2.e(this.enabled, this.action, composer, changed);
        return Lb.A_2.a;
    }
}
