/*
 * Composable content callback for the grid screen that, when not skipped, shows a container using
 * ScreenLambdas.cachedLambda and a content block built from its captured cache, activity and flag.
 */
package app.main;

import Lb.Unit;

import app.content.cache.EventCache;
import app.forecast.ui.ScreenHelpers;

import com.nortavan.app.activities.GridActivity;

public final class GridContentLambda2 implements Yb.Function2 {
    public final EventCache state;
    public final GridActivity activity;
    public final boolean enabled;

    public GridContentLambda2(EventCache state, GridActivity activity, boolean enabled) {
        this.state = state;
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        L0.r_2 it = (L0.r_2) p0;
        // Only the two low bits decide skipping: 2 or 6 may skip, while 3 always renders.
        int it2 = ((Number) p1).intValue();
        // Skip the group when nothing changed and the composer allows skipping
        if ((it2 & 3) == 2 && it.A()) {
            it.P();
            return Unit.INSTANCE;
        }
        // A new GridContentLambda is created on each run, with the same three fields and 1 as its
        // last argument.
        ScreenHelpers.showContainer(ScreenLambdas.cachedLambda, T0.b_2.c(-1613240241, it, new GridContentLambda(state, activity, enabled, 1)), it, 54);
        return Unit.INSTANCE;
    }
}
