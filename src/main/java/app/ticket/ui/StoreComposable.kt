/*
 * Supplies three shared three-argument function objects; the kind fixed at construction picks
 * which body each invoke runs. Each body casts its untyped arguments, so p3 must be a Number and
 * p1 must match the kind, or a ClassCastException is thrown. Each body then derives flags and
 * either calls app.camera.P() instead of drawing, when a masked bit pattern matches and
 * app.camera.A() is true, or draws its content.
 */
package app.ticket.ui

import H0.X_2
import H0.m2_2
import L0.q0_2
import L0.r_2
import e1.H_2
import e1.O_2
import o0.a0_2
import app.shop.ui.ShopUiHelpers

// kind 0: delete icon, 1: colored selection indicator, else: plain text
class StoreComposable(@JvmField val kind: Int) : Yb.o_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as a0_2
                p2 as r_2
                val flags = (p3 as Number).toInt()
                // With flags 16 or 48 the masked value is 16, so the body is skipped whenever
                // app.camera.A() is true; flags 17 masks to 17 and always draws.
                if (flags and 0x11 == 16 && app.camera.A()) {
                    app.camera.P()
                } else {
                    // the built icon is cached for later calls
                    val vector: j1.f_2 = ee.l.d_3 ?: {
                        val builder = j1.e_2("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val path = q0_2(1).apply {
                            q(6.0f, 19.0f)
                            k(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            n(8.0f)
                            k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            v(7.0f)
                            m(6.0f)
                            w(12.0f)
                            i()
                            q(19.0f, 4.0f)
                            n(-3.5f)
                            p(-1.0f, -1.0f)
                            n(-5.0f)
                            p(-1.0f, 1.0f)
                            m(5.0f)
                            w(2.0f)
                            n(14.0f)
                            v(4.0f)
                            i()
                        }
                        j1.e_2.b(builder, path.b, O_2(e1.r_2.b), 1.0f, 1.0f, 1.0f, 2, 1.0f)
                        val build = builder.c()
                        ee.l.d_3 = build
                        build
                    }()
                    X_2.b(vector, ee.d_2.a0(2131951653, p2), null, 0L, p2, 0, 12)
                }
            }
            1 -> {
                val enabled = p1 as Boolean
                p2 as r_2
                var flags = (p3 as Number).toInt()
                // When bits 0x6 are both clear, one of them is set from p2.g(enabled): 0x4 if it
                // returns true, else 0x2. Example: flags 16 with g returning false becomes 18.
                if (flags and 0x6 == 0) {
                    flags = flags or if (p2.g(enabled)) 0x4 else 0x2
                }
                // 18 masked with 0x13 stays 18, so that case may skip via app.camera.P(); flags 20
                // masks to 16 and always draws.
                if (flags and 0x13 == 18 && app.camera.A()) {
                    app.camera.P()
                } else {
                    // Only the background differs by enabled; the rest of the modifier chain is
                    // identical.
                    val backgroundColor = if (enabled) e1.r_2.e else e1.r_2.c
                    o0.r_2.a(
                        androidx.compose.foundation.layout.c_2.j(
                            androidx.compose.foundation.a_2.a(
                                ShopUiHelpers.withGraphicsLayer(
                                    androidx.compose.foundation.layout.a_2.j(X0.m_2.a, 2),
                                    v0.e_2.a
                                ),
                                backgroundColor,
                                H_2.a
                            ),
                            16
                        ),
                        p2,
                        0
                    )
                }
            }
            else -> {
                val text = p1 as String
                p2 as r_2
                var flags = (p3 as Number).toInt()
                if (flags and 0x6 == 0) {
                    // Same flag rule as kind 1, but keyed on p2.f(text); any kind other than 0 or
                    // 1 lands in this branch.
                    flags = flags or if (p2.f(text)) 0x4 else 0x2
                }
                if (flags and 0x13 == 18 && app.camera.A()) {
                    app.camera.P()
                } else {
                    // Only bits 0xE of flags are forwarded; for flags 20 that is 4.
                    m2_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, p2, flags and 0xE, 0, 131070)
                }
            }
        }
        return Unit
    }

    companion object {
        /**
         * Shared instances for kinds 0, 1 and 2; any other kind would behave like textContent.
         */
        @JvmField
        val deleteIconButton = StoreComposable(0)

        @JvmField
        val toggleContent = StoreComposable(1)

        @JvmField
        val textContent = StoreComposable(2)
    }
}
