package ratio

/** The photobooth's picture shapes, width : height. */
sealed class AspectRatio(val width: Int, val height: Int, val label: String) {
    /** width / height. */
    val value: Float get() = width.toFloat() / height

    /** The other shape of the same orientation: 3:4 and 9:16, 4:3 and 16:9. */
    fun toggled(): AspectRatio = when (this) {
        AspectRatio4x3 -> AspectRatio16x9
        AspectRatio16x9 -> AspectRatio4x3
        AspectRatio3x4 -> AspectRatio9x16
        AspectRatio9x16 -> AspectRatio3x4
    }
}

data object AspectRatio4x3 : AspectRatio(4, 3, "4:3")
data object AspectRatio3x4 : AspectRatio(3, 4, "3:4")
data object AspectRatio16x9 : AspectRatio(16, 9, "16:9")
data object AspectRatio9x16 : AspectRatio(9, 16, "9:16")
