/*
 * Stores every argument of one EventLineupComposables.showEventActions call so it can run later as
 * a two-argument function. invoke casts flags to Integer and fails on any other type. It then
 * repeats the call with the stored values, the composer cast to r_2 and the adjusted changed mask,
 * and returns A_2.a.
 */
package app.events;

import L0.d0_2;
import L0.e_2;
import L0.r_2;

import Lb.A_2;

import com.nortavan.core.content.objects.FAEvent;
import com.nortavan.core.database.FADatabase;

import o0.U_2;

import Yb.n_2;

public final class FAEventLambda implements n_2 {

    public final EventLineupComposables composables;

    public final FADatabase database;

    public final FAEvent event;

    public final U_2 padding;

    public final float firstDimension;

    public final float secondDimension;

    public final d0_2 state;

    public final boolean flag;

    public final int changed;

    public FAEventLambda(EventLineupComposables composables, FADatabase database, FAEvent event, U_2 padding, float firstDimension, float secondDimension, d0_2 state, boolean flag, int changed) {
        this.composables = composables;
        this.database = database;
        this.event = event;
        this.padding = padding;
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
        this.state = state;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The stored mask is ORed with 1 before e_2.d0, so 6 is passed in as 7, and 7 stays 7.
        int updatedChanged = e_2.d0(this.changed | 1);
        this.composables.showEventActions(this.database, this.event, this.padding, this.firstDimension, this.secondDimension, this.state, this.flag, (r_2) composer, updatedChanged);
        return A_2.a;
    }
}
