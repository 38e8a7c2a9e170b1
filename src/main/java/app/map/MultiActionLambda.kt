/*
 * Holds four untyped captured values and a type code, and invoke casts the values to whatever that
 * type needs. Type 0 builds a MapboxMapNode from the applier's mapView and listeners. Types 4 and
 * 6 pass the applier's map to other calls. Type 5 swaps composer and writer state around one call,
 * and type 9 updates a state when its bounds change. Type 3 returns a diagnostic string. The
 * remaining types launch work or call into the captured objects.
 */
package app.map

import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument lambda whose action is selected by [type] and applied to the captured values.
 */
class MultiActionLambda(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val type: Int) : Lambda<Any?>(0),
    Function0<Any?> {

    /**
     * Reorders the arguments so that the applier, text, otherText and scope line up with the casts
     * in case 6.
     */
    constructor(text: String, otherText: String, applier: MapNodeApplier, scope: xd.c_2) : this(applier, text, otherText, scope, 6)

    override fun invoke(): Any? = when(type){
        0 -> (first as MapNodeApplier).run {
            MapboxMapNode(mapView, second as OnMapClickListener?, third as OnMapLongClickListener?, fourth as B8.h_2)
        }
        1 -> {
            val sheetState = first as H0.v1_2
            val value = (sheetState.b.g as L0.l0_2).value as H0.w1_2
            val scope = second as xd.c_2
            // Two jobs are launched only when the value is Expanded and the anchor map contains
            // PartiallyExpanded. Otherwise a single job is launched, and g0 is called on it with a
            // wrapper around fourth.
            if (value == H0.w1_2.Expanded &&
                (sheetState.b.d().a as Map<*, *>).containsKey(H0.w1_2.PartiallyExpanded)
            ) {
                sd.B_2.E(scope, null, null, H0.o0_2(third as i0.d_2, null), 3)
                sd.B_2.E(scope, null, null, H0.p0_2(sheetState, null), 3)
            } else {
                sd.B_2.E(scope, null, null, H0.q0_2(sheetState, null), 3)
                    .g0(A0.h0_2(fourth as () -> Unit, 1))
            }
            Unit
        }
        2 -> {
            (first as H0.n0_2).d(second as () -> Unit, third as H0.I0_2, fourth as Q1.k)
            Unit
        }
        3 -> "updateTileSnapshotList:${first as String}. end, running=${(second as kotlin.jvm.internal.v_2).a}, active=${sd.B_2.B(third as sd.z_2)}. '${(fourth as K5.u_2).f.c}'"
        4 -> (first as MapNodeApplier).mapView.mapboxMap.run {
            O8.m_2(this, second as R8.a_2, third as M8.a_2, fourth as W8.a_2)
        }
        5 -> {
            val composer = first as L0.r_2
            val writer = composer.L
            val target = second as M0.a_2
            val slots = third as L0.I0_2
            val reference = fourth as L0.b0_2
            // Each saved value is restored in a finally block, so an exception thrown from C still
            // leaves the writer and composer as they were, with the innermost values restored
            // first.
            val previousTarget = writer.b
            try {
                writer.b = target
                val savedSlots = composer.F
                val savedN = composer.n
                val savedU = composer.u
                composer.n = null
                composer.u = null
                try {
                    composer.F = slots
                    val savedFlag = writer.e
                    try {
                        writer.e = false
                        composer.C(reference.a, reference.g, reference.b, true)
                    } finally {
                        writer.e = savedFlag
                    }
                } finally {
                    composer.F = savedSlots
                    composer.n = savedN
                    composer.u = savedU
                }
            } finally {
                writer.b = previousTarget
            }
            Unit
        }
        6 -> (first as MapNodeApplier).mapView.mapboxMap.run {
            O8.s_2((second as String), (third as String), this, fourth as xd.c_2)
        }
        7 -> {
            val descriptor = first as Td.e_2
            val annotation = (descriptor.m() as Iterable<*>).firstNotNullOfOrNull { it as? Rd.A_2 }
            val config = second as Td.o_2
            // The name info comes from the first A_2 annotation if one exists, then from
            // descriptor.l() only when config.g is set, and is null otherwise.
            val nameInfo = if (annotation != null) {
                Rd.x0_2(
                    annotation.value,
                    Rd.w_2.d(annotation),
                    annotation.namespace == "ZXC\u0001VBNBVCXZ"
                )
            } else if (config.g) {
                descriptor.l()
            } else {
                null
            }
            Td.C_2.a(third as Rd.D_2, fourth as Ld.d_2, Td.b_2(config, 0, nameInfo, config.h, 16), descriptor, false)
        }
        8 -> {
            (first as U1.q_2).e(second as () -> Unit, third as U1.p_2, fourth as Q1.k)
            Unit
        }
        9 -> {
            val state = second as i0.H_2
            val from = first as Number
            val to = third as Number
            // The comparison uses equals on Number, so Int 1 and Float 1.0 count as different and
            // both trigger an update.
            if (from != state.a || to != state.b) {
                state.a = from
                state.b = to
                state.e = i0.p0_2(fourth as i0.G_2, state.c, from, to, null)
                state.i.b.value = true
                state.f = false
                state.g = true
            }
            Unit
        }
        else -> {
            // This branch always returns true, whatever the checks below decide.
            if (!(first as w0.W_2).b()) {
                (second as c1.p_2).a(c1.i_2.k)
            }
            val flags = (third as K1.m_2).d_3
            // The pending value from fourth.i() is completed with Unit only when neither flag 7
            // nor flag 8 is set in d_3.
            if (!K1.o_2.a(flags, 7) && !K1.o_2.a(flags, 8)) {
                (fourth as y0.f_2).i()?.let { q ->
                    (q as vd.W_2).b(Unit)
                }
            }
            true
        }
    }

}
