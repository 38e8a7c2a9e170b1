/*
 * Passes each MotionEvent it receives straight to the filter's onTouchEvent, whatever the variant
 * value is.
 */
package app.ui5

import android.view.MotionEvent

class TouchEventForwarder(
    @JvmField val filter: v_2,
    @JvmField val variant: Int,
) : (MotionEvent) -> Unit {

    override fun invoke(event: MotionEvent) {
        when (variant) {
            0 -> filter.onTouchEvent(event)
            else -> filter.onTouchEvent(event)
        }
    }
}
