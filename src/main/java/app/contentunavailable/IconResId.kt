package app.contentunavailable

/**
 * A drawable resource id that a screen hands on as its icon.
 */
data class IconResId(val resId: Int)
