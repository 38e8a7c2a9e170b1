/*
 * Draws or describes one visual element for the captured color, chosen by kind, and the receiver's
 * type has to match that kind or the cast throws ClassCastException. Kind 0 strokes an outline
 * over the whole scope and then both diagonals. Kind 1 builds a circular shadow bitmap and hands
 * it, with a paint derived from the color, to the scope's a call. Every other kind records a
 * cursor-handle entry.
 */
package app.map

import A0.F_2
import A0.G_2
import app.util.ComposeHelpers
import app.ui.events.EventScreens
import H0.p2_2
import kotlin.jvm.internal.Lambda
import w0.K_2

/**
 * Draw lambda for [color]: an outlined box crossed by two lines (kind 0),
 * a circular shadow (kind 1) or a cursor handle semantics entry (other kinds).
 */
class CanvasDrawLambda(val color: Long, val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val canvasScope = receiver as g1.d_2
                val w = d1.f_2.d(canvasScope.e())
                val h = d1.f_2.b(canvasScope.e())
                val size = canvasScope.e()
                // The same 5f width goes through a0 on each call, so the outline and both
                // diagonals share one stroke width.
                val strokeDp = 5f

                // Outline
                val stroke = g1.g_2(canvasScope.a0(strokeDp), 0f, 0, 0, 30)
                // Only kind 0 reaches here, and it returns Unit after all three strokes are
                // issued.
                g1.d_2.Z(canvasScope, color, 0L, size, 0f, stroke, 106)

                // Line from (width, 0) to (0, height)
                g1.d_2.V(
                    canvasScope,
                    color,
                    EventScreens.packFloats(w, 0f),
                    EventScreens.packFloats(0f, h),
                    canvasScope.a0(strokeDp),
                    0,
                    496
                )

                // Line from (0, 0) to (width, height)
                g1.d_2.V(
                    canvasScope,
                    color,
                    EventScreens.packFloats(0f, 0f),
                    EventScreens.packFloats(w, h),
                    canvasScope.a0(strokeDp),
                    0,
                    496
                )
                return Unit
            }
            1 -> {
                val canvasScope = receiver as b1.c_2
                val w = d1.f_2.d(canvasScope.a.e())
                // The shadow is a circle that fits the width: a width of 48 gives a radius of 24.
                val radius = w / 2f
                val shadowBitmap = ComposeHelpers.createCircleShadowBitmap(canvasScope, radius)
                val shadowPaint = e1.l.a.a(color, 5)
                val shadowCanvasPaint = e1.k(color, 5, shadowPaint)
                // Unlike the other kinds, this one returns whatever canvasScope.a produces instead
                // of Unit.
                return canvasScope.a(p2_2(radius, shadowBitmap, shadowCanvasPaint, 3))
            }
            else -> {
                val canvasScope = receiver as C1.i_2
                // The entry pairs the key G_2.c with a cursor handle in the captured color.
                canvasScope.t(
                    (G_2.c),
                    (F_2(K_2.Cursor, color, 2, true))
                )
                return Unit
            }
        }
    }
}
