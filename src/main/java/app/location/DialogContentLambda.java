/*
 * Builds one of two button bodies, chosen by kind, each wrapping a ResetStateAction around the
 * captured holder and visible-state object. Each branch first checks whether it may skip. If not,
 * it reuses a stored action unless either captured object changed, then passes the action to
 * c0_2.b with the primary or secondary reset content.
 */
package app.location;

import H0.c0_2;

import L0.d0_2;

public final class DialogContentLambda implements Yb.n_2 {
    public final int $kind;
    public final R5.e_2 $holder;
    /**
     * Handed to each ResetStateAction built here, which writes false to it after launching its
     * request.
     */
    public final d0_2 $visibleState$delegate;

    public DialogContentLambda(R5.e_2 holder, d0_2 state, int i) {
        this.$kind = i;
        this.$holder = holder;
        this.$visibleState$delegate = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                L0.r_2 composer = (L0.r_2) obj;
                // Skip test: P() is called and nothing is built only when obj2's low two bits
                // equal 2 and composer.A() returns true. For example, 6 & 3 = 2 can skip, while 7
                // & 3 = 3 always builds.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.P();
                } else {
                    composer.W(-1458683390);
                    // The non-short-circuit | makes f() run for both captured objects even when
                    // the first already reports a change.
                    boolean changed = composer.f(this.$holder) | composer.f(this.$visibleState$delegate);
                    R5.e_2 holder = this.$holder;
                    d0_2 state = this.$visibleState$delegate;
                    Object remembered = composer.L();
                    // A new action is built and stored with g0 only when a change was reported or
                    // L() returned L0.n_2.a; otherwise the object from L() is reused.
                    if (changed || remembered == L0.n_2.a) {
                        remembered = new ResetStateAction(holder, state, 0);
                        composer.g0(remembered);
                    }
                    composer.r(false);
                    c0_2.b((Yb.a_2) remembered, null, false, null, null, null, null, null, ButtonContents.resetButtonContent, composer, 805306368, 510);
                }
                return Lb.A_2.a;
            // Any kind other than 0 lands here, building a kind 1 action with the secondary reset
            // content.
            default:
                L0.r_2 composer2 = (L0.r_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.A()) {
                    composer2.P();
                } else {
                    composer2.W(130849620);
                    boolean changed2 = composer2.f(this.$holder) | composer2.f(this.$visibleState$delegate);
                    R5.e_2 holder2 = this.$holder;
                    d0_2 state2 = this.$visibleState$delegate;
                    Object remembered2 = composer2.L();
                    if (changed2 || remembered2 == L0.n_2.a) {
                        remembered2 = new ResetStateAction(holder2, state2, 1);
                        composer2.g0(remembered2);
                    }
                    composer2.r(false);
                    c0_2.b((Yb.a_2) remembered2, null, false, null, null, null, null, null, ButtonContents.resetButtonContentSecondary, composer2, 805306368, 510);
                }
                return Lb.A_2.a;
        }
    }
}
