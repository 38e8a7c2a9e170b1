/*
 * Predicate that keeps reflected callables whose name is one of the given strings.
 */
package app.common

import kotlin.reflect.KCallable

internal class NameFilterFunction(
    private val param: Array<String>,
    private val kind: Int
) : (KCallable<*>) -> Boolean {

    override fun invoke(p1: KCallable<*>): Boolean {
        return p1.name in param
    }
}
