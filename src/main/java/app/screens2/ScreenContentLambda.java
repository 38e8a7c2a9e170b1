/*
 * Four shared composable lambdas, chosen by variant. Variant 0 passes ee.d_2.J() and the result of
 * ee.d_2.a0 to H0.X_2.b, and is skipped when the change bits and composer allow it. The other
 * variants call composer.W with their own fixed number, compute o0.c_2.c(0), call
 * composer.r(false) and return that value.
 */
package app.screens2;

public final class ScreenContentLambda implements Yb.n_2 {
    /**
     * DefaultContentStyle wraps this instance.
     */
    public static final ScreenContentLambda primary = new ScreenContentLambda(0);
    public static final ScreenContentLambda secondary = new ScreenContentLambda(1);
    public static final ScreenContentLambda tertiary = new ScreenContentLambda(2);
    public static final ScreenContentLambda quaternary = new ScreenContentLambda(3);
    public final int variant;

    public ScreenContentLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                L0.r_2 composer = (L0.r_2) composerArg;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                    composer.P();
                } else {
                    // Returns Lb.A_2.a after rendering or skipping, not the drawn result.
                    H0.X_2.b(ee.d_2.J(), ee.d_2.a0(2131951646, composer), null, 0L, composer, 0, 12);
                }
                return Lb.A_2.a;
            case 1:
                ((Number) changedArg).intValue();
                L0.r_2 composer2 = (L0.r_2) composerArg;
                composer2.W(1884616828);
                // Each branch computes a new value, and it is returned only after
                // composer.r(false) has run.
                o0.F_2 result = o0.c_2.c(0);
                composer2.r(false);
                return result;
            case 2:
                ((Number) changedArg).intValue();
                L0.r_2 composer3 = (L0.r_2) composerArg;
                composer3.W(2104052255);
                o0.F_2 result2 = o0.c_2.c(0);
                composer3.r(false);
                return result2;
            default:
                ((Number) changedArg).intValue();
                L0.r_2 composer4 = (L0.r_2) composerArg;
                composer4.W(508666407);
                o0.F_2 result3 = o0.c_2.c(0);
                composer4.r(false);
                return result3;
        }
    }
}
