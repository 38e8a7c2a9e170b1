/*
 * Stateless composable callback, shared through INSTANCE, that calls X_2.b with values from
 * ee.d_2, one of them looked up with the composer, unless the group can be skipped.
 */
package app.main;

import H0.X_2;

import Lb.Unit;

public final class ScreenContentLambda implements Yb.Function2 {
    public static final ScreenContentLambda INSTANCE = new ScreenContentLambda();
    @Override
    public final Object invoke(Object p0, Object p1) {
        L0.r_2 $this$composed = (L0.r_2)p0;
        // Low two bits equal to 2 permit skipping: 6 may skip, 7 renders.
        int it = ((Number)p1).intValue();
        // Skip the group when nothing changed and the composer allows skipping
        if ((it & 3) == 2 && $this$composed.A()) {
            $this$composed.P();
        } else {
            X_2.b(ee.d_2.J(), ee.d_2.a0(2131951646, $this$composed), null, 0L, $this$composed, 0, 12);
        }
        return Unit.INSTANCE;
    }
}
