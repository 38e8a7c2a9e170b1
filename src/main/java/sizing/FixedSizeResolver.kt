/*
 * Returns the same given Size2 from every size() call; equality and hash follow that size.
 */
package sizing

internal class FixedSizeResolver(private val size: Size2) : SizeResolver {

    override suspend fun size() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode() = size.hashCode()
}
