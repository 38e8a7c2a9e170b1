/*
 * Holds the type of a local class used as class-literal data. Equality, hashing and toString use
 * only that type, so two instances with equal types act as the same map key.
 */
package constantvalues

import types.KotlinTypeRef

public class LocalClassValue(public val type: KotlinTypeRef) : KClassValueData() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalClassValue) return false
        if (type != other.type) {
            return false
        }
        return true

    }


    override fun hashCode(): Int {
        return type.hashCode()

    }


    override fun toString(): String {
        return "LocalClass(" +
                "type=" + type + ")"

    }


}
