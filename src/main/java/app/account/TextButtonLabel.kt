package app.account

import H0.m2_2
import L0.r_2
import com.nortavan.idt.membership.R
import o0.a0_2

/**
 * Row content that shows one string-resource label, chosen by variant.
 */
class TextButtonLabel(private val variant: Int) : Function3<a0_2, r_2, Int, Unit> {

    override fun invoke(rowScope: a0_2, t: r_2, u: Int) {
        when (variant) {
            0 -> {
                // Drawing is skipped only when bit 0x10 of u is set, bit 0x01 is clear and t.A()
                // is true. For example, u = 16 can skip, while u = 17 always draws.
                if ((u and 0x11) == 16 && t.A()) {
                    t.P()
                } else {
                    m2_2.b(
                        ee.d_2.a0(R.string.get_help, t), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        t, 0, 0, 131070
                    )
                }
            }
            1 -> {
                if ((u and 0x11) == 16 && t.A()) {
                    t.P()
                } else {
                    m2_2.b(
                        ee.d_2.a0(R.string.agree, t), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        t, 0, 0, 131070
                    )
                }
            }
            2 -> {
                if ((u and 0x11) == 16 && t.A()) {
                    t.P()
                } else {
                    m2_2.b(
                        ee.d_2.a0(R.string.marked_paid, t), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        t, 0, 0, 131070
                    )
                }
            }
            else -> {
                // Any variant other than 0, 1 or 2 lands here, including AgreeSecondary's 3, and
                // shows R.string.agree, the same text as Agree.
                if ((u and 0x11) == 16 && t.A()) {
                    t.P()
                } else {
                    m2_2.b(
                        ee.d_2.a0(R.string.agree, t), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        t, 0, 0, 131070
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val GetHelp = TextButtonLabel(0)
        @JvmField
        val Agree = TextButtonLabel(1)
        @JvmField
        val MarkedPaid = TextButtonLabel(2)
        @JvmField
        val AgreeSecondary = TextButtonLabel(3)
    }

}
