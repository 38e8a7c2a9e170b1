/*
 * Holds three values, a content value, caller flags and a kind. On invoke it casts these back and
 * passes them, together with the r_2 argument, to one of six calls chosen by kind. The primary
 * constructor takes content in third place. The secondary constructors move a Function0 into
 * content, and the two five-argument ones fix kind 5 and kind 4 to match the casts in those
 * branches. Each branch ors 1 into the flags: kind 0 onto the raw flags, kind 3 onto the result of
 * L0.e_2.d0, and the others before calling L0.e_2.d0.
 */
package app.ui.lists

import A0.y_2

import H0.I0_2
import H0.c0_2

import L0.r_2

class ComposeLambda(first: Any?, second: Any?, content: Any?, third: Any?, flags: Int, kind: Int) :
    Function2<Any?, Any?, Unit> {
    @JvmField
    val flags: Int
    @JvmField
    val kind: Int
    @JvmField
    val content: Any?
    @JvmField
    val third: Any?
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    init {
        this.kind = kind
        this.content = content
        this.first = first
        this.second = second
        this.third = third
        this.flags = flags
    }

    /**
     * Places function0 into content so that the stored fields line up with the casts in kinds 1 to
     * 3, where third must be a T0.a_2.
     */
    constructor(
        function0: Function0<*>,
        first: Any?,
        second: Any?,
        third: T0.a_2,
        flags: Int,
        kind: Int
    ) : this(first, second, function0, third, flags, kind)

    /**
     * Fixes kind 5, whose else branch casts first to k0.f_2, second to k0.a_2 and third to y_2.
     */
    constructor(
        first: k0.f_2,
        function0: Function0<*>,
        second: k0.a_2,
        third: y_2,
        flags: Int
    ) : this(first, second, function0, third, flags, 5)

    /**
     * Fixes kind 4, whose branch casts first to k0.l, second to X0.p_2 and third to y_2.
     */
    constructor(
        first: k0.l,
        function0: Function0<*>,
        second: X0.p_2,
        third: y_2,
        flags: Int
    ) : this(first, second, function0, third, flags, 4)

    /**
     * The first argument must be an r_2 and the second a Number; other types throw
     * ClassCastException before any branch runs.
     */
    override fun invoke(obj: Any?, obj2: Any?) {
        val composer2 = obj as r_2
        (obj2 as Number).toInt()

        when (kind) {
            0 -> {
                // Kind 0 is the only branch that passes the flags without going through L0.e_2.d0.
                val changed = this.flags or 1
                (first as MapAttributionHost).AttributionList(
                    second as List<*>,
                    content as Function0<Unit>,
                    third as Function1<Any?, Unit>,
                    composer2,
                    changed
                )
            }
            1 -> {
                val d0 = L0.e_2.d0(this.flags or 1)
                H0.g_2.d(
                    content as Function0<Unit>,
                    first as X0.m_2,
                    second as U1.p_2,
                    third as T0.a_2,
                    composer2,
                    d0
                )
            }
            2 -> {
                val d0 = L0.e_2.d0(this.flags or 1)
                c0_2.e(
                    content as Function0<Unit>,
                    first as I0_2,
                    second as i0.d_2,
                    third as T0.a_2,
                    composer2,
                    d0
                )
            }
            3 -> {
                // Here L0.e_2.d0 runs on the raw flags and 1 is ored onto its result, which is the
                // reverse of the order used in kinds 1, 2, 4 and 5.
                val changed = L0.e_2.d0(this.flags) or 1
                (first as T0.a_2).d(
                    second,
                    content,
                    third,
                    composer2,
                    changed
                )
            }
            4 -> {
                val d0 = L0.e_2.d0(this.flags or 1)
                k7.b_2.g(
                    first as k0.l,
                    content as Function0<Unit>,
                    second as X0.p_2,
                    third as y_2,
                    composer2,
                    d0
                )
            }
            else -> {
                // Any kind other than 0 to 4 lands here, so this branch requires the argument
                // types fixed by the kind 5 constructor.
                val d0 = L0.e_2.d0(this.flags or 1)
                k0.o_2.d(
                    first as k0.f_2,
                    content as Function0<Unit>,
                    second as k0.a_2,
                    third as y_2,
                    composer2,
                    d0
                )
            }
        }
    }
}
