/*
 * Supplies a singleton callback that shows an icon labelled "Remove frame" unless the composer
 * lets it skip. The icon is built from a fixed path named "Rounded.Clear" only while
 * ShopUiHelpers.sharedState is null. It is then cached in that field, so later calls reuse the
 * same instance.
 */
package frame

import app.shop.ui.ShopUiHelpers
import e1.O_2
import H0.X_2
import j1.L_2
import j1.e_2
import L0.q0_2
import L0.r_2
import Lb.A_2
import o0.a0_2
import Yb.o_2

internal object RemoveFrameButtonContent : o_2<a0_2, r_2, Int, A_2> {
    override fun invoke(rowScope: a0_2, composer: r_2, changed: Int): A_2 {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.A()) {
            // This branch runs when changed masked with 0x11 equals 16: changed 16 can skip here,
            // but 17 cannot.
            composer.P()
        } else {
            var icon = ShopUiHelpers.sharedState
            // The field is null only until the first build, so the path below runs once per cached
            // value.
            if (icon == null) {
                val builder = e_2("Rounded.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = L_2.a
                val fill = O_2(e1.r_2.b)
                val path = q0_2(1)
                path.q(18.3f, 5.71f)
                path.k(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                path.o(12.0f, 10.59f)
                path.o(7.11f, 5.7f)
                path.k(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                path.k(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                path.o(10.59f, 12.0f)
                path.o(5.7f, 16.89f)
                path.k(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                path.k(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                path.o(12.0f, 13.41f)
                path.p(4.89f, 4.89f)
                path.k(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                path.k(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                path.o(13.41f, 12.0f)
                path.p(4.89f, -4.89f)
                path.k(0.38f, -0.38f, 0.38f, -1.02f, 0.0f, -1.4f)
                path.i()
                // Attaches the finished path and its fill to the builder, which must happen before
                // builder.c() produces the icon.
                e_2.b(builder, path.b, fill, 1.0f, 1.0f, 1.0f, 2, 1.0f)
                icon = builder.c()
                ShopUiHelpers.sharedState = icon
            }
            X_2.b(icon, "Remove frame", null, 0L, composer, 48, 12)
        }
        // Both branches return this value, so the result does not show whether drawing was
        // skipped.
        return A_2.a
    }
}
