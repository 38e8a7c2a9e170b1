/*
 * Forwards one captured parameter and a composer to a fixed target chosen by kind, passing
 * L0.e_2.d0 of the stored changed value with its lowest bit forced on. Kinds 0 to 2 hand the
 * parameter to a Pb.h_2 method as a Yb.k. Any other kind hands it to R.e_2.d as an
 * O9.CountdownContext.
 */
package app.location;

public final class ParamActionRunner implements Yb.n_2 {
    public final int $changed;
    public final int $kind;
    public final Object $params;

    /**
     * Argument order differs from the fields: obj is the parameter, i the changed value and i2 the
     * kind.
     */
    public ParamActionRunner(Object obj, int i, int i2) {
        this.$kind = i2;
        this.$params = obj;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.$kind;
        L0.r_2 composer = (L0.r_2) obj;
        ((Number) obj2).intValue();
        int changed = this.$changed;
        switch (kind) {
            case 0:
                // changed | 1 sets bit 0, so a stored 6 becomes 7 and a stored 7 stays 7.
                Pb.h_2.o((Yb.k) this.$params, composer, L0.e_2.d0(changed | 1));
                return Lb.A_2.a;
            case 1:
                Pb.h_2.l((Yb.k) this.$params, composer, L0.e_2.d0(changed | 1));
                return Lb.A_2.a;
            case 2:
                Pb.h_2.j((Yb.k) this.$params, composer, L0.e_2.d0(changed | 1));
                return Lb.A_2.a;
            default:
                R.e_2.d((O9.CountdownContext) this.$params, composer, L0.e_2.d0(changed | 1));
                return Lb.A_2.a;
        }
    }
}
