package app.screens2

import H0.m2_2
import L0.r_2
import com.nortavan.app.R
import o0.a0_2

object FAButtonContent : (a0_2, r_2, Int) -> Unit {
    override fun invoke(scope: a0_2, composer: r_2, changed: Int) {
        // When the 0x11 bits equal 16 and composer.A() holds, the checkout label isn't drawn
        // again.
        if ((changed and 0x11) == 16 && composer.A()) {
            composer.P()
        } else {
            m2_2.b(
                ee.d_2.a0(R.string.checkout, composer),
                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 131070
            )
        }
    }
}
