/*
 * Adapts a T0.a_2 content callback to an n_2 that takes a composer and an int of change flags.
 * Kind 0 invokes the content directly. Any other kind passes the content, along with a9.c_2.a and
 * b9.d_2.a, to I.g_2.c. Both kinds return A_2.a.
 */
package app.contentunavailable;

import L0.r_2;

import Lb.A_2;

import Yb.n_2;

public final class ContentUnavailableLambda implements n_2 {
    public final T0.a_2 content;
    public final int kind;

    public ContentUnavailableLambda(T0.a_2 composableLambda, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                T0.a_2 cachedLambda = b9.d_2.a;
                this.content = composableLambda;
                return;
            default:
                this.content = composableLambda;
                return;
        }
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0: {
                r_2 composer = (r_2) composerValue;
                // The content runs unless the low two bits of the flags equal 2 and A() is true.
                // For example, flags 6 give 6 & 3 = 2, so P() is called instead when A() returns
                // true.
                if ((((Number) changedValue).intValue() & 3) != 2 || !composer.A()) {
                    this.content.invoke(composer, 0);
                } else {
                    composer.P();
                }
                return A_2.a;
            }
            default: {
                r_2 composer = (r_2) composerValue;
                if ((((Number) changedValue).intValue() & 3) != 2 || !composer.A()) {
                    I.g_2.c(null, null, a9.c_2.a, b9.d_2.a, this.content, composer, 0);
                } else {
                    composer.P();
                }
                return A_2.a;
            }
        }
    }
}
