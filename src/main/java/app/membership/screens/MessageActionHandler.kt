package app.membership.screens

import com.nortavan.idt.membership.core.serializables.Message

// Kind 0 passes the message's call-to-action link to the action; any other kind passes the message itself.
internal class MessageActionHandler(
    private val action: ((Any?) -> Unit)?,
    private val message: Message,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kind 0 with a null action does nothing, and ctaLink must be non-null. Any other kind
        // throws when action is null.
        when (kind) {
            0 -> action?.invoke(message.ctaLink!!)
            else -> action!!(message)
        }
    }
}
