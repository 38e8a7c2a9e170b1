/*
 * Fixed declaration with no parameters, a void return type and no member, whose call always throws
 * UnsupportedOperationException.
 */
package app.reflect

import java.lang.reflect.Member
import java.lang.reflect.Type

internal object NoArgVoidCallable : GenericDeclaration<Unit> {

    override fun getParameterList(): List<Type> = emptyList()

    override fun getReturnType(): Type = Void.TYPE

    override fun getMember(): Member? = null

    override fun call(args: Array<*>): Any? =
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
}
