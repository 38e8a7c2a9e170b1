/*
 * Short constant typed as the built-ins' primitive SHORT type. toString widens the value to Int
 * and appends a suffix, so 7 prints "7.toShort()".
 */
package constantvalues

import builtins.PrimitiveKind
import descriptors.ModuleInfo
import types.KotlinTypeRef

public class ShortValue(value: Short) : NumberValue(value) {
    override fun getType(module: ModuleInfo): KotlinTypeRef {
        return module.getBuiltIns().getPrimitiveType(PrimitiveKind.SHORT)
    }

    override fun toString(): String {
        return "" + (value as Number).toInt() + ".toShort()"

    }
}
