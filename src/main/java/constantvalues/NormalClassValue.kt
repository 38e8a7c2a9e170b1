/*
 * Non-local class-literal data wrapping a ClassLiteralValue. Equality and hashing defer entirely
 * to the wrapped value, so two wrappers match exactly when their wrapped literals do.
 */
package constantvalues

public class NormalClassValue(public val value: ClassLiteralValue) : KClassValueData() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NormalClassValue) return false
        if (value != other.value) {
            return false
        }
        return true

    }


    override fun hashCode(): Int {
        return value.hashCode()

    }


    override fun toString(): String {
        return "NormalClass(" +
                "value=" + value + ")"

    }


}
