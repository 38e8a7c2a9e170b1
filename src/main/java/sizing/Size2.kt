/*
 * Holds a width and height as SizeDimension values. ORIGINAL uses ShopUiHelpers.OriginalDimension
 * for both sides.
 */
package sizing

import units.SizeDimension

data class Size2(
    val width: SizeDimension,
    val height: SizeDimension
) {
    override fun toString() = "Size(width=$width, height=$height)"

    companion object {
        val ORIGINAL = Size2(
            ShopUiHelpers.OriginalDimension,
            ShopUiHelpers.OriginalDimension
        )
    }
}
