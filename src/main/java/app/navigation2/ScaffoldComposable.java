/*
 * Composable callback that, unless skipped, calls H0.p_2.a with a TextRenderer over spec in the
 * first slot, a ContentRenderer over action in the third, and a fresh o0.G_2.
 */
package app.navigation2;

import app.contentunavailable.ContentUnavailableSpec;
import app.screens2.ContentRenderer;
import app.screens2.TextRenderer;

public final class ScaffoldComposable implements Yb.n_2 {
    public final ContentUnavailableSpec spec;
    public final Yb.a_2 action;

    public ScaffoldComposable(ContentUnavailableSpec spec, Yb.a_2 action) {
        this.spec = spec;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.r_2 composer = (L0.r_2) obj;
        // Skips recomposition when nothing changed and the composer allows skipping.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
            composer.P();
        } else {
            o0.G_2 properties = new o0.G_2();
            H0.p_2.a(T0.b_2.c(-760798125, composer, new TextRenderer(this.spec, 2)), null, T0.b_2.c(-2129258735, composer, new ContentRenderer(this.action, 3)), null, 0.0F, properties, null, composer, 390, 218);
        }
        return Lb.A_2.a;
    }
}
