/*
 * Wraps another exception and reuses that exception's message as its own.
 */
package app.profile

internal data class UnexpectedException(
    val exception: Exception
): MembershipException(exception.message) {
    override fun toString(): String = "Unexpected(exception=$exception)"
}
