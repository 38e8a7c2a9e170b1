package app.data

import com.nortavan.idt.membership.core.MembershipClient

/** The account screens' way to the membership client. */
class AccountRepository(val service: MembershipClient) {
    /** The client's last checked token, or empty when it holds none. */
    fun token(): String = service.token.value ?: ""
}
