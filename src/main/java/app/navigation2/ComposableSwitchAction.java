/*
 * Two-argument callback that renders its stored Event with a MessageViews function picked by
 * caseIndex: 0 calls MessageView, 1 calls ErrorMessage, and every other value calls NoticeMessage.
 */
package app.navigation2;

import app.state.Event;

public final class ComposableSwitchAction implements Yb.n_2 {
    public final int caseIndex;
    public final Event event;
    public final int changedFlags;

    public ComposableSwitchAction(Event event, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.event = event;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before the switch, so a wrong type throws ClassCastException
        // before any view runs.
        L0.r_2 composer = (L0.r_2) obj;
        ((Integer) obj2).intValue();
        switch (this.caseIndex) {
            case 0: {
                Event event = this.event;
                int flags = this.changedFlags;
                // Bit 0 is forced on before L0.e_2.d0; for example flags 6 become 7, while odd
                // flags such as 5 pass unchanged.
                int changed = L0.e_2.d0(flags | 1);
                MessageViews.MessageView(event, composer, changed);
                return Lb.A_2.a;
            }
            case 1: {
                Event event = this.event;
                int flags = this.changedFlags;
                int changed = L0.e_2.d0(flags | 1);
                MessageViews.ErrorMessage(event, composer, changed);
                return Lb.A_2.a;
            }
            default: {
                Event event = this.event;
                int flags = this.changedFlags;
                int changed = L0.e_2.d0(flags | 1);
                MessageViews.NoticeMessage(event, composer, changed);
                return Lb.A_2.a;
            }
        }
    }
}
