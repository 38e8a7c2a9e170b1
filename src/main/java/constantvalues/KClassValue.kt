/*
 * Computes the KClass type reported for a class-literal constant. getType first finds the argument
 * type from the stored data. A local class supplies its type directly. A normal class literal is
 * looked up by identifier in the module, turned into its default type with type parameters
 * replaced by projections, and wrapped once per array dimension. An unresolved identifier yields
 * an error type instead of throwing, while any other data kind throws UnknownTypeException. The
 * result is a simple type over the class the built-ins return for KnownNames.kClassName, with that
 * single argument.
 */
package constantvalues

import builtins.KnownNames
import descriptors.ClassInfo
import descriptors.ModuleInfo
import descriptors.ModuleLookup
import errors.ErrorKind
import errors.ErrorTypes
import app.exceptions.UnknownTypeException
import lists.IconCache
import names.ClassIdentifier
import typeutil.TypeUtils
import types.KotlinTypeRef
import types.SimpleTypeRef
import types.TypeArgument
import types.TypeAttributeSet
import types.TypeFactory
import types.UnwrappedTypeRef
import types.VarianceKind

class KClassValue : ConstantValue<KClassValueData> {
    constructor(value:Any):super(value)

    /**
     * Wraps the identifier and dimension count in a NormalClassValue, so getType resolves them
     * through the module lookup branch.
     */
    constructor(
        classId: ClassIdentifier,
        arrayDimensions: Int
    ) : this(NormalClassValue(ClassLiteralValue(classId, arrayDimensions)))

    override fun getType(module: ModuleInfo): KotlinTypeRef {
        val attributes = TypeAttributeSet.empty

        val builtIns = module.getBuiltIns()
        val kClassFqNameClassId = builtIns.getClassByName(KnownNames.kClassName.toSafeName())


        val classValueType: KotlinTypeRef = when (val value = this.value) {
            is LocalClassValue -> value.type
            is NormalClassValue -> {
                val value2 = value.value
                val classId: ClassIdentifier = value2.classId
                val arrayDimensions :Int = value2.arrayDimensions
                val descriptor: ClassInfo? = ModuleLookup.findClass(module, classId)
                // Reports a missing class as an error type carrying the identifier and dimension
                // count, so evaluation can go on.
                if (descriptor == null)
                    ErrorTypes.createErrorType(
                        ErrorKind.UNRESOLVED_KCLASS_CONSTANT_VALUE,
                        classId.toString(),
                        arrayDimensions.toString()
                    )
                else {
                    val defaultType: SimpleTypeRef = descriptor.getDefaultType()
                    var projectionsType: UnwrappedTypeRef =
                        TypeUtils.replaceTypeParametersWithProjections(defaultType)
                    // The dimension count drives the loop: 0 keeps the projected default type, and
                    // 2 applies getArrayType twice, nesting the first result inside the second.
                    var i: Int = 0
                    // Wraps the type once per array dimension
                    while (i < arrayDimensions) {
                        val builtIns1 = module.getBuiltIns()
                        val variance = VarianceKind.INVARIANT

                        projectionsType= builtIns1.getArrayType(projectionsType)
                        i++
                    }
                    projectionsType
                }

            }
            else -> throw UnknownTypeException(0)
        }

        // The attribute set is always empty, and the type argument list holds exactly one entry.
        return TypeFactory.createSimpleType(attributes,kClassFqNameClassId,IconCache.listOfSingle(TypeArgument(classValueType)))

    }


}
