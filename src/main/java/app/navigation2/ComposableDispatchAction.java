/*
 * Two-argument callback that casts its first argument to L0.r_2 and draws the held content with
 * one of three views chosen by caseIndex: MessageViews.MessageBox, MessageViews.AlertBox or
 * EventScreens.AnimatedContentBox.
 */
package app.navigation2;

import app.ui.events.EventScreens;

public final class ComposableDispatchAction implements Yb.n_2 {
    public final int caseIndex;
    public final T0.a_2 content;

    public ComposableDispatchAction(T0.a_2 content, int i, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.r_2 composer = (L0.r_2) obj;
        ((Integer) obj2).getClass();
        // Only 0 and 1 are matched; any other index, negatives included, reaches the default
        // branch, and every branch passes L0.e_2.d0(7).
        switch (this.caseIndex) {
            case 0: {
                int changed = L0.e_2.d0(7);
                MessageViews.MessageBox(this.content, composer, changed);
                return Lb.A_2.a;
            }
            case 1: {
                int changed = L0.e_2.d0(7);
                MessageViews.AlertBox(this.content, composer, changed);
                return Lb.A_2.a;
            }
            default: {
                int changed = L0.e_2.d0(7);
                EventScreens.AnimatedContentBox(this.content, composer, changed);
                return Lb.A_2.a;
            }
        }
    }
}
