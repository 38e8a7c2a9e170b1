/*
 * Base for callables wrapping a reflected Method, reporting the given parameter types, the
 * method's return class as return type, and no member.
 */
package app.reflect

import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type

abstract class ReflectedMethodCallable(
    val method: Method,
    val parameters: List<Type>,
) : GenericDeclaration<Any> {

    val returnClass: Class<*> = method.returnType

    final override fun getParameterList(): List<Type> = parameters

    final override fun getReturnType(): Type = returnClass

    final override fun getMember(): Member? = null
}
