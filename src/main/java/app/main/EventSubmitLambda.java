/*
 * Two-argument callback that forwards its six captured values to AppHelpers.EventCard, along with
 * the first argument and a number derived from the captured changed value. It returns Unit, so its
 * whole effect comes from that one call.
 */
package app.main;

import Lb.Unit;

import app.helpers.AppHelpers;

import com.nortavan.core.content.objects.FAEvent;
import com.nortavan.core.database.FADatabase;
import com.nortavan.idt.membership.core.MembershipClient;

import o0.T_2;

public final class EventSubmitLambda implements Yb.Function2 {
    public final FAEvent event;
    public final FADatabase database;
    public final MembershipClient membership;
    public final T_2 state;
    public final boolean flag;
    public final Yb.Function0 onSuccess;
    public final int changed;

    public EventSubmitLambda(FAEvent event, FADatabase database, MembershipClient membership, T_2 state, boolean flag, Yb.Function0 onSuccess, int changed) {
        this.event = event;
        this.database = database;
        this.membership = membership;
        this.state = state;
        this.flag = flag;
        this.onSuccess = onSuccess;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument must be an L0.r_2 and the second an Integer; other types throw
        // ClassCastException, and a null second argument fails on unboxing.
        L0.r_2 it = (L0.r_2) p0;
        int it2 = (Integer) p1;
        // Sets the lowest bit of changed before it goes through L0.e_2.d0: 4 becomes 5, and 5
        // stays 5.
        int arg0 = this.changed | 1;
        AppHelpers.EventCard(this.event, this.database, this.membership, this.state, this.flag, this.onSuccess, it, L0.e_2.d0(arg0));
        return Unit.INSTANCE;
    }
}
