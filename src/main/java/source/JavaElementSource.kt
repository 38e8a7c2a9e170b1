/*
 * Wraps a javaElement as an O_2, and its text form appends the element after b_2.r's output.
 */
package source

import a3.b_2
import oc.O_2
import uc.r_2

class JavaElementSource(val javaElement: r_2) : O_2 {
    override fun toString(): String {
        val builder = StringBuilder()
        b_2.r(JavaElementSource::class.java, builder, ": ")
        return builder.append(javaElement).toString()
    }
}
