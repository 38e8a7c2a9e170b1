/*
 * Turns alignment and content-scale constants into readable names and prints sizes as width x
 * height strings. Packed Long sizes keep the width in the high 32 bits and the height in the low
 * 32 bits, and they are split with shr 32 and toInt. The other formatters read the two values
 * through accessor calls and pass each one to e_2.u with 2.
 */
package ui.sizes

import C.e_2
import Lb.p_2
import app.helpers.a_2
import e1.S_2
import t1.W_2
import t1.j_2
import t1.k
import X0.b_2
import X0.c_2

/**
 * Size printing helpers.
 */
object SizeFormats {
    /**
     * Both lazies wrap the shared SizeFactory instances, and pixelSizePacked casts the first one's
     * value to W_2.
     */
    val lazyPixelSize: p_2 = a_2.H(SizeFactory.pixelSizeFactory)
    val lazyDpSize: p_2 = a_2.H(SizeFactory.dpSizeFactory)

    /**
     * Matching uses equality, so an alignment outside the nine listed constants prints as the
     * Unknown text using its toString.
     */
    fun alignmentName(alignment: c_2): String = when (alignment) {
        b_2.a -> "TopStart"
        b_2.b -> "TopCenter"
        b_2.c -> "TopEnd"
        b_2.d -> "CenterStart"
        b_2.e -> "Center"
        b_2.f -> "CenterEnd"
        b_2.g -> "BottomStart"
        b_2.h -> "BottomCenter"
        b_2.i -> "BottomEnd"
        else -> "Unknown Alignment: $alignment"
    }

    fun contentScaleName(contentScale: k): String = when (contentScale) {
        j_2.e -> "FillWidth"
        j_2.d -> "FillHeight"
        j_2.h -> "FillBounds"
        j_2.c -> "Fit"
        j_2.b -> "Crop"
        j_2.f -> "Inside"
        j_2.g -> "None"
        else -> "Unknown ContentScale: $contentScale"
    }

    fun pixelSizePacked(): Long = (lazyPixelSize.value as W_2).a

    /**
     * Example: 0x0000000500000000 gives width 5 and height 0, so it counts as empty. A negative
     * half also makes the size empty.
     */
    fun isEmptySize(size: Long): Boolean {
        val width = (size shr 32).toInt()
        val height = size.toInt()
        return width <= 0 || height <= 0
    }

    /**
     * This always returns the exact negation of isEmptySize for the same input.
     */
    fun hasPositiveArea(size: Long): Boolean {
        val width = (size shr 32).toInt()
        val height = size.toInt()
        return width > 0 && height > 0
    }

    /**
     * Example: width 3 in the high half and 4 in the low half prints "3x4". Negative halves print
     * with a minus sign.
     */
    fun formatPackedSize(size: Long): String {
        val width = (size shr 32).toInt()
        val height = size.toInt()
        return "${width}x${height}"
    }

    fun formatSize(size: Long): String {
        val width = W_2.b(size)
        val height = W_2.c(size)
        return e_2.u(2, width).toString() + "x" + e_2.u(2, height)
    }

    fun formatDpSize(size: Long): String {
        val width = S_2.b(size)
        val height = S_2.c(size)
        return e_2.u(2, width).toString() + "x" + e_2.u(2, height)
    }

    fun formatSizeOrUnspecified(size: Long): String {
        return if (s6.a_2.F(size)) {
            e_2.u(2, d1.c_2.e(size)).toString() + "x" + e_2.u(2, d1.c_2.f(size))
        } else {
            "Unspecified"
        }
    }

    /**
     * For every input, this gives the same output as formatPackedSize.
     */
    fun formatPackedIntSize(size: Long): String {
        val width = (size shr 32).toInt()
        val height = size.toInt()
        return "${width}x${height}"
    }
}
