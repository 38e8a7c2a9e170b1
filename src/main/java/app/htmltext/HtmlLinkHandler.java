/*
 * Handles one of two callbacks, chosen by which constructor ran. (state, eventBus) sets variant 0,
 * which treats the value as an Integer offset into the HtmlContent held in state and logs it.
 * (eventBus, state) sets variant 1, which treats the value as a Throwable, passes
 * ErrorEvent.INSTANCE to eventBus.events.b and sets state to false.
 */
package app.htmltext;

import E1.d_2;

import L0.d0_2;

import Lb.A_2;

import Mb.n_2;

import Yb.k;

import android.util.Log;

import app.eventbus.ErrorEvent;
import app.eventbus.EventBus;
import app.htmlmodel.HtmlContent;

public final class HtmlLinkHandler implements k {

    public final int variant;

    public final d0_2 state;
    public final EventBus eventBus;

    public HtmlLinkHandler(d0_2 state, EventBus eventBus) {
        this.variant = 0;
        this.state = state;
        this.eventBus = eventBus;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                int offset = (Integer) value;
                // Both bounds are the same offset, so 7 gives a(7, 7).
                d_2 range = (d_2) n_2.E0(((HtmlContent) this.state.getValue()).text.a(offset, offset));
                Log.d("FAHTMLText", "Unsupported link annotation: " + offset);
                return A_2.a;
            default:
                Throwable error = (Throwable) value;
                ErrorEvent event = ErrorEvent.INSTANCE;
                this.eventBus.events.b(event);
                this.state.setValue(Boolean.FALSE);
                return A_2.a;
        }
    }

    public HtmlLinkHandler(EventBus eventBus, d0_2 state) {
        this.variant = 1;
        this.eventBus = eventBus;
        this.state = state;
    }
}
