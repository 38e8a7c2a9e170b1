package app.screens2

import com.nortavan.idt.membership.core.serializables.Message

/** Several lambdas sharing one class; [mode] selects the one that runs. */
class MappingFunction(
    private val mode: Int,
    private val delegate: (Any?) -> Any?,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            // Modes 0 and 2 discard the delegate's result and return Unit.
            0 -> delegate((value as Number).toInt())
            // Throws on a null value. This mode returns the delegate's result as a String.
            1 -> return delegate((value as Any?)!!).toString()
            else -> delegate((value as Message).slug)
        }
        return Unit
    }
}
