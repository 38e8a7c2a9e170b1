/*
 * Exception for an API outage that keeps the status code and an optional reason.
 */
package app.profile

internal data class ApiDownError(
    val code: Int,
    val reason: String?
) : MembershipException("API is down: ${code}") {
    override fun toString(): String = "ApiDown(code=$code, reason=$reason)"
}
