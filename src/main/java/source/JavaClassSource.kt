/*
 * Wraps a Java class with a header, derives its class-file path, and gives it a prefixed text
 * form.
 */
package source

import a3.b_2

// Equality and hashing depend on the wrapped class only.
class JavaClassSource(val type: Class<*>, val header: Gc.b_2) {
    /**
     * For example, java.lang.String becomes java/lang/String.class.
     */
    fun classFilePath(): String =
        type.name.replace('.', '/') + ".class"

    override fun equals(other: Any?): Boolean =
        other is JavaClassSource && type == other.type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String {
        val builder = StringBuilder()
        b_2.r(JavaClassSource::class.java, builder, ": ")
        return builder.append(type).toString()
    }
}
