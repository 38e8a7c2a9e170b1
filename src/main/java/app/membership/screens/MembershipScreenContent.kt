/*
 * Lays out a column whose children are placed in a fixed order: a 40-unit spacer when addTopSpace
 * is set, a heading text, the message list, the empty-state column when messages is empty, and the
 * action element when showAction is set. The list body is a ListContent built from messages and
 * onMessageClick. It is rebuilt only when the checks at that point are true or nothing is stored
 * yet. The outer column and the inner column share one factory and one set of setter references,
 * and both go through the same a0, l-or-j0 and setter sequence.
 */
package app.membership.screens

import H0.m2_2
import H0.u2_2
import H0.v2_2
import L0.q0_2
import L0.r_2
import X0.m_2
import app.lists.ListContent
import e1.O_2
import j1.L_2
import o0.u_2
import o0.x_2
import v1.i_2

// Pull-to-refresh content: title, message list, an empty-state placeholder and an optional action.
internal class MembershipScreenContent(
    private val messages: List<*>,
    private val showAction: Boolean,
    private val onAction: () -> Unit,
    private val addTopSpace: Boolean,
    private val onMessageClick: (Any?) -> Unit
) : (u_2, r_2, Int) -> Unit {
    override fun invoke(scope: u_2, composer: r_2, changed: Int) {
        // With changed = 16, changed and 0x11 is 16, so if A() is true the method only calls P().
        // With changed = 0 or 17, the test fails and the full body runs.
        if ((changed and 0x11) == 16 && composer.A()) {
            composer.P()
        } else {
            val modifier = m_2.a
            val fill = androidx.compose.foundation.layout.c_2.c
            val spacing = 12f
            val arrangement = o0.l.g(spacing)
            val horizontal = X0.b_2.n
            val policy = x_2.a(arrangement, horizontal, composer, 54)
            val keyHash = composer.P
            val locals = composer.m()
            val materialized = X0.a_2.d(composer, fill)
            val factory = i_2.b
            // This a0() is closed by the r(true) after the list, and the empty-state column
            // repeats the same sequence with its own r(true). Each W call in between is closed by
            // an r(false) in the same branch, so any added branch sits inside these pairs.
            composer.a0()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = i_2.f
            L0.e_2.Y(composer, setMeasurePolicy, policy)
            val setLocals = i_2.e
            L0.e_2.Y(composer, setLocals, locals)
            val setKeyHash = i_2.i
            // setKeyHash is applied only when composer.O is true or L() differs from keyHash,
            // while the other three setters go through L0.e_2.Y on every pass.
            if (composer.O || composer.L() != keyHash) {
                d.l.w(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = i_2.c
            L0.e_2.Y(composer, setModifier, materialized)
            composer.W(803565736)
            if (addTopSpace) {
                o0.c_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, 40f))
            }
            composer.r(false)
            m2_2.b(
                ee.d_2.a0(2131952091, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.k(v2_2.a) as u2_2).f, composer, 0, 0, 65534
            )
            // The list uses zero spacing, unlike the 12-unit spacing of the outer column.
            val listArrangement = o0.l.h(0f, X0.b_2.j)
            composer.W(803580825)
            val items = messages
            // The list content is rebuilt when h(items) or f(click) is true, or when L() returns
            // the sentinel. Both checks always run because or does not short-circuit.
            val itemsChanged = composer.h(items)
            val click = onMessageClick
            val contentChanged = itemsChanged or composer.f(click)
            var content = composer.L()
            if (contentChanged || content === L0.n_2.a) {
                content = ListContent(items, 13, click)
                composer.g0(content)
            }
            val listContent = content as (Any?) -> Unit
            composer.r(false)
            p0.b_2.a(fill, null, null, listArrangement, horizontal, null, false, listContent, composer, 221190, 206)
            composer.r(true)
            composer.W(-552615160)
            // The placeholder is added after the list and only when messages is empty; the list
            // call above still runs even when the list is empty.
            if (items.isEmpty()) {
                // Empty-state placeholder with an e-mail icon and a hint text
                val padding = 30f
                val emptyModifier = s6.a_2.s(androidx.compose.foundation.layout.a_2.j(fill, padding), 0.55f)
                val emptyPolicy = x_2.a(o0.l.e, horizontal, composer, 54)
                val emptyKeyHash = composer.P
                val emptyLocals = composer.m()
                val emptyMaterialized = X0.a_2.d(composer, emptyModifier)
                composer.a0()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                L0.e_2.Y(composer, setMeasurePolicy, emptyPolicy)
                L0.e_2.Y(composer, setLocals, emptyLocals)
                if (composer.O || composer.L() != emptyKeyHash) {
                    d.l.w(emptyKeyHash, composer, emptyKeyHash, setKeyHash)
                }
                L0.e_2.Y(composer, setModifier, emptyMaterialized)
                var icon = ne.a_2.c
                if (icon == null) {
                    // Builds the outlined e-mail icon once and caches it
                    val builder = j1.e_2("Outlined.Email", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = L_2.a
                    val brush = O_2(e1.r_2.b)
                    val path = q0_2(1)
                    path.q(22.0f, 6.0f)
                    path.k(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.o(4.0f, 4.0f)
                    path.k(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.w(12.0f)
                    path.k(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.n(16.0f)
                    path.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.o(22.0f, 6.0f)
                    path.i()
                    path.q(20.0f, 6.0f)
                    path.p(-8.0f, 5.0f)
                    path.p(-8.0f, -5.0f)
                    path.n(16.0f)
                    path.i()
                    path.q(20.0f, 18.0f)
                    path.o(4.0f, 18.0f)
                    path.o(4.0f, 8.0f)
                    path.p(8.0f, 5.0f)
                    path.p(8.0f, -5.0f)
                    path.w(10.0f)
                    path.i()
                    j1.e_2.b(builder, path.b, brush, 1.0f, 1.0f, 1.0f, 2, 1.0f)
                    icon = builder.c()
                    ne.a_2.c = icon
                }
                val scale = t1.j_2.h
                val tintColor = e1.r_2.f
                val tint = e1.k(tintColor, 5, e1.l.a.a(tintColor, 5))
                qe.e_2.d(
                    icon,
                    androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.c_2.m(modifier, 50f), 0.0f, 0.0f, 0.0f, padding, 7
                        ), 1.0f, false
                    ),
                    scale, tint, composer, 1597872
                )
                m2_2.b(
                    ee.d_2.a0(2131952089, composer), null, 0L, 0L, null, null, 0L, P1.g_2(3), 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 130558
                )
                composer.r(true)
            }
            composer.r(false)
            // The action element is placed last, after any placeholder, and only when showAction
            // is true. Its modifier reuses spacing (12) as the value next to 30.
            if (showAction) {
                val actionModifier = androidx.compose.foundation.layout.a_2.k(modifier, 30f, spacing)
                p0.m_2.a(onAction, actionModifier, composer, 0, 0)
            }
        }
    }
}
