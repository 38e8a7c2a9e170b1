/*
 * Wraps the bitmap of a c_2 result as a tile bitmap; d() recycles that bitmap and e() reports
 * whether it has been recycled.
 */
package app.coil

import J5.b_2
import J5.d_2
import Z4.c_2

/**
 * Tile bitmap backed by the bitmap of a Coil image.
 */
class CoilTileBitmap(key: String, val bitmapResult: c_2) : b_2, d_2 {
    init {
        val bmp = bitmapResult.a
        val size = bmp.byteCount
    }

    /**
     * Width and height are read once here; b() and getHeight() return these cached values.
     */
    private val width = bitmapResult.a.width

    private val height = bitmapResult.a.height
    override fun a() = Unit
    override fun b() = width
    override fun d() = bitmapResult.a.recycle()
    override fun e() = bitmapResult.a.isRecycled()
    override fun getBitmap() = bitmapResult.a
    override fun getHeight() = height

    override fun toString() = "CoilTileBitmap(size=${width}x$height" +
            ",config=${bitmapResult.a.config}" +
            ",@${Integer.toHexString(bitmapResult.a.hashCode())})"
}
