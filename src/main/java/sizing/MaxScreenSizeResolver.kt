/*
 * Sizes to a square built from the display's longer side, reread from the context's resources on
 * each size() call. Equality and hash follow the context.
 */
package sizing

import android.content.Context
import kotlin.math.max

internal class MaxScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        // For example, a display of 1080×2400 pixels gives 2400.
        val max = max(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        )
        // The same dimension is used for both sides
        val dimension = ShopUiHelpers(max)
        return Size2(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is MaxScreenSizeResolver && context == other.context
    }

    override fun hashCode() = context.hashCode()
}
