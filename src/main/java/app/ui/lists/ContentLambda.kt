/*
 * Wraps a one-argument function whose behaviour is chosen by kind and reads four stored values:
 * source, state, offset and extra. Kind 0 registers one list entry per element of source, rendered
 * by ListItemLambda kind 0. Kinds 1 and 5 place measured items, in rows or against an alignment.
 * Kind 2 checks that a derived state does not read itself and records a depth for B_2 reads. Kinds
 * 3 and 4 return a Boolean or null. Kind 6 and the fallback place one placeable shifted on the
 * horizontal or vertical axis by the scroller value after updating it.
 */
package app.ui.lists

import E1.I_2

import L0.G_2

import V0.B_2

import c1.t_2

import f0.w_2

import l0.a0_2

import o0.C_2
import o0.X_2
import o0.Z_2

import t1.M_2
import t1.S_2
import t1.T_2

import w0.B0_2
import w0.N_2
import w0.t0_2
import w0.v0_2

class ContentLambda(source: Any?, state: Any?, offset: Int, extra: Any?, kind: Int) :
    Function1<Any?, Any?> {
    @JvmField
    val extra: Any?
    @JvmField
    val offset: Int
    @JvmField
    val source: Any?
    @JvmField
    val state: Any?
    @JvmField
    val kind: Int

    init {
        this.kind = kind
        this.source = source
        this.state = state
        this.offset = offset
        this.extra = extra
    }

    /**
     * Same fields as the primary constructor, with extra and offset taken in the opposite order.
     */
    constructor(
        source: Any?,
        state: Any?,
        extra: Any?,
        offset: Int,
        kind: Int
    ) : this(source, state, offset, extra, kind)

    /**
     * Fixes kind 1: source holds the rows of placeables, state the M_2 scope, offset the size
     * given to the arrangement, and extra one y value per row.
     */
    constructor(
        arrayList: ArrayList<*>,
        measureScope: M_2,
        i: Int,
        arrayList2: ArrayList<*>
    ) : this(arrayList, measureScope, i, arrayList2, 1) {
        H0.g_2.a
    }

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = obj as p0.g_2
                val source = this.source as List<*>
                val size = source.size
                val key = ItemKeyLambda(source, 0)
                val callback = extra as Function1<*, *>
                val host = state as MapAttributionHost
                val itemContent = ListItemLambda(source, host, offset, callback)
                // Each item's content is a ListItemLambda that shares this list, so the indices
                // the scope passes in must stay within source.
                scope.v(size, key, T0.a_2(true, -632812321, itemContent))
                Unit
            }

            1 -> {
                val s_2 = obj as S_2
                val arrayList = source as ArrayList<*>
                val size = arrayList.size
                // For each row, widths are built, the arrangement writes one x per item into
                // outPositions, and every item is placed at its x and at the row's y from extra.
                // For example, widths 40 and 60 with a spacing of 8 become 48 and 60.
                for (row in 0 until size) {
                    val list = arrayList[row] as List<*>
                    val rowSize = list.size
                    val widths = IntArray(rowSize)
                    val measureScope = state as M_2
                    // Each item's width plus the spacing after every item but the last.
                    for (index in 0 until rowSize) {
                        widths[index] = (list[index] as T_2).a +
                            (if (index < list.lastIndex) measureScope.g0(H0.g_2.c) else 0)
                    }
                    val arrangement: o0.b_2 = o0.l.b
                    val outPositions = IntArray(rowSize)
                    val layoutDirection = measureScope.layoutDirection
                    arrangement.b(measureScope, offset, widths, layoutDirection, outPositions)
                    val count = list.size
                    for (index in 0 until count) {
                        S_2.d(
                            s_2,
                            list[index] as T_2,
                            outPositions[index],
                            ((extra as ArrayList<*>)[row] as Number).toInt()
                        )
                    }
                }
                Unit
            }

            2 -> {
                // The comparison is by identity, so only the very same G_2 instance triggers the
                // error.
                if (obj === source as G_2) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                // Stores obj with depth state.a minus offset, keeping the smaller of this and any
                // value already at index c. When c is negative, Int.MAX_VALUE lets the new depth
                // win; for example, a stored 2 and a new 5 keep 2.
                if (obj is B_2) {
                    val depth = (state as T0.c_2).a - offset
                    val observers = extra as w_2
                    val c = observers.c(obj)
                    observers.f(Math.min(depth, if (c >= 0) observers.c[c] else Int.MAX_VALUE), obj)
                }
                Unit
            }

            3 -> {
                val scope = obj as t1.d_2
                val request = extra as A5.b_2
                val booleanValue = c1.d_2.I(source as t_2, state as t_2, offset, request)
                // True is returned as is; false becomes null when scope.a() is true and stays
                // false otherwise.
                if (!booleanValue && scope.a()) null else booleanValue
            }

            4 -> {
                val scope = obj as t1.d_2
                val request = extra as A5.b_2
                val node = source as t_2
                val rect = state as d1.d_2
                val booleanValue = c1.d_2.H(offset, request, node, rect)
                // Same null-for-false rule as kind 3, with the Boolean coming from c1.d_2.H
                // instead.
                if (!booleanValue && scope.a()) null else booleanValue
            }

            5 -> {
                val s_2 = obj as S_2
                val placeables = source as Array<T_2>
                var index = 0
                for (placeable in placeables) {
                    val next = index + 1
                    val parentData = placeable.u()
                    val boxData: X_2? = if (parentData is X_2) parentData else null
                    val boxScope = state as Z_2
                    val alignment: C_2? = boxData?.c
                    // The vertical space left is offset minus the placeable's height; for example,
                    // 100 and 40 leave 60. A non-null alignment from X_2 parent data takes
                    // precedence, and the box scope's b is used otherwise.
                    val y = if (alignment != null) {
                        alignment.a(offset - placeable.b, Q1.k.Ltr)
                    } else {
                        boxScope.b.a(0, offset - placeable.b)
                    }
                    // The x value comes from extra at the same index, so extra must hold at least
                    // as many entries as there are placeables.
                    S_2.d(s_2, placeable, (extra as IntArray)[index], y)
                    index = next
                }
                Unit
            }

            6 -> {
                val s_2 = obj as S_2
                val scrollState = state as N_2
                val cursorOffset = scrollState.b
                val layoutResult = scrollState.d_3.invoke() as v0_2?
                val textLayout: I_2? = layoutResult?.a
                val measureScope: t1.p_2 = source as M_2
                // Kind 6 derives the direction flag from the layout direction, while the vertical
                // fallback always passes false.
                val rtl = measureScope.layoutDirection == Q1.k.Rtl
                val placeable = extra as T_2
                val width = placeable.a
                val cursorRect = w0.T_2.k(measureScope, cursorOffset, scrollState.c, textLayout, rtl, width)
                val orientation = a0_2.Horizontal
                val viewportSize = placeable.a
                val scrollerPosition: t0_2 = scrollState.a
                // The placement just below reads scrollerPosition.a.j() after this update, so this
                // call must stay first.
                scrollerPosition.a(orientation, cursorRect, offset, viewportSize)
                // The value is negated and then rounded; for example, 12.6 places the placeable at
                // x = -13.
                S_2.f(s_2, placeable, Math.round(-scrollerPosition.a.j()), 0)
                Unit
            }

            else -> {
                val s_2 = obj as S_2
                val scrollState = state as B0_2
                val cursorOffset = scrollState.b
                val layoutResult = scrollState.d_3.invoke() as v0_2?
                val textLayout: I_2? = layoutResult?.a
                val placeable = extra as T_2
                val width = placeable.a
                val cursorRect = w0.T_2.k(source as M_2, cursorOffset, scrollState.c, textLayout, false, width)
                val orientation = a0_2.Vertical
                // The vertical case uses the placeable's height b as the viewport size and shifts
                // only y.
                val viewportSize = placeable.b
                val scrollerPosition: t0_2 = scrollState.a
                scrollerPosition.a(orientation, cursorRect, offset, viewportSize)
                S_2.f(s_2, placeable, 0, Math.round(-scrollerPosition.a.j()))
                Unit
            }
        }
    }
}
