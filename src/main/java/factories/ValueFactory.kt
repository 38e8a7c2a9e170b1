package factories

import com.nortavan.idt.membership.core.MembershipClient

/**
 * A lazy value's factory, told apart by [kind]. Kind 5 (GridActivity.placeholderLoader): the
 * membership client the app holds, or a new one.
 */
class ValueFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = MembershipClient.instance ?: MembershipClient().also { MembershipClient.instance = it }
}
