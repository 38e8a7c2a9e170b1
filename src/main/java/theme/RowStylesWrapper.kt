/*
 * Holds an ordered array of renderers and finds one by the class its getContentFlow() returns.
 * Equality and hash follow the array's elements in order.
 */
package theme

import app.contentunavailable.ContentUnavailableRenderer
import kotlin.reflect.KClass

class RowStylesWrapper(
    val rowStyles: Array<ContentUnavailableRenderer>
) {

    fun findStyle(clazz: KClass<*>): ContentUnavailableRenderer? {
        // Returns the first match, or null when none matches.
        return rowStyles.find { it.getContentFlow() == clazz }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowStylesWrapper) return false
        return rowStyles.contentEquals(other.rowStyles)
    }

    override fun hashCode(): Int {
        return rowStyles.contentHashCode()
    }

    override fun toString(): String {
        return "LocalRowStylesWrapper(rowStyles=${rowStyles.contentToString()})"
    }
}
