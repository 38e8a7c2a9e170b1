package constantvalues

import descriptors.ModuleInfo
import types.KotlinTypeRef

/**
 * The reported type is the built-ins' Boolean type.
 */
public class BooleanTypeValue(value: Any) : ConstantValue<Boolean>(value) {

    override fun getType(module: ModuleInfo): KotlinTypeRef {
        val booleanType = module.getBuiltIns().getBooleanType()

        return booleanType
    }
}
