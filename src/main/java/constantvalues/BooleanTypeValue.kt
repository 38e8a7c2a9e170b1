package constantvalues

import descriptors.ModuleInfo
import types.KotlinTypeRef

/**
 * The reported type is the built-ins' empty type marked nullable.
 */
public class BooleanTypeValue(value: Any) : ConstantValue<Boolean>(value) {

    override fun getType(module: ModuleInfo): KotlinTypeRef {
        val booleanType = module.getBuiltIns().getEmptyType().withNullability(true)

        return booleanType
    }
}
