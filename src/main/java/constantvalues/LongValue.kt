/*
 * Long constant typed as the built-ins' primitive LONG type. toString renders it as source text,
 * so 5 prints as "5.toLong()".
 */
package constantvalues

import builtins.PrimitiveKind
import descriptors.ModuleInfo
import types.KotlinTypeRef

public class LongValue(value: Long) : NumberValue(value.toLong()) {
    override fun getType(module: ModuleInfo): KotlinTypeRef {
        return module.getBuiltIns().getPrimitiveType(PrimitiveKind.LONG)
    }

    override fun toString(): String {
        return "" + (value as Number).toLong() + ".toLong()"

    }
}
