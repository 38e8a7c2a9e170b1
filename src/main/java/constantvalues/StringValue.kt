/*
 * String constant typed as the built-ins' String type. toString seeds a builder with an opening
 * double quote and hands it, the value and '"' to ToStringHelper.appendQuoted.
 */
package constantvalues

import app.render.lambda.ToStringHelper
import descriptors.ModuleInfo
import types.KotlinTypeRef

public class StringValue(value: Any) : ConstantValue<String>(value) {
    override fun getType(module: ModuleInfo): KotlinTypeRef {
        return module.getBuiltIns().getStringType()
    }

    override fun toString(): String {
        return ToStringHelper.appendQuoted(
            java.lang.StringBuilder("\""),
            value as String,
            '"'
        )
    }
}
