/*
 * Exception for an SDK failure whose message carries the optional reason.
 */
package app.profile

internal data class SdkException(val reason: String?) : MembershipException("SDK Failed: $reason") {
    override fun toString(): String = "SDKException(reason=$reason)"
}
