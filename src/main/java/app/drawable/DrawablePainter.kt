/*
 * Adapts an Android Drawable to a Compose Painter: at construction it sizes the drawable to its
 * intrinsic dimensions when both are non-negative, and each draw stretches the bounds to the draw
 * area before painting onto the native canvas. A Drawable.Callback bumps a state counter that
 * onDraw reads, so drawable invalidations trigger redraws, and it posts scheduled frames to a
 * main-thread Handler. While remembered, the callback is attached, the drawable is visible and
 * Animatable drawables run; forgetting or abandoning undoes all three.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

internal class DrawablePainter(
    private val drawable: Drawable,
) : Painter(), RememberObserver {
    /**
     * Incremented on each drawable invalidation; only the change matters, never the value itself.
     */
    private val invalidateTick = mutableStateOf(0)
    /**
     * Becomes Size.Unspecified when either intrinsic dimension is negative, such as -1 for a
     * drawable without intrinsic size.
     */
    private val surfaceSize: MutableState<Size> =
        mutableStateOf(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            } else {
                Size.Unspecified
            },
        )

    /**
     * Created on the first onRemembered and then reused, so every later remembering attaches the
     * same callback instance.
     */
    private val callback: Lazy<Drawable.Callback> = lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                invalidateTick.value++
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                // Each call builds a new main-looper Handler; postAtTime takes the uptime-based
                // time that Drawable scheduling passes in.
                MainHandlerProvider().postAtTime(what, `when`)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                MainHandlerProvider().removeCallbacks(what)
            }
        }
    }

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = surfaceSize.value

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas

        // Reading the tick makes this draw observe drawable invalidations.
        invalidateTick.value

        // Overrides the intrinsic bounds with the current draw size, rounded: a 99.6 x 40.4 area
        // gives bounds of 100 x 40.
        drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 onto 0..255, e.g. 0.5 gives 127.5 and rounds to 128; the clamp catches alphas
        // outside 0..1.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // The drawable's own result is returned, telling Compose whether the direction change was
        // handled.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            },
        )
    }

    override fun onRemembered() {
        drawable.callback = callback.value
        // The restart flag asks the drawable to act as if newly shown, so frame-based animations
        // start over.
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Cleared after stopping so the drawable can no longer invalidate or schedule through this
        // painter.
        drawable.callback = null
    }
}
