/*
 * Turns type arguments into text through the given DescriptorRenderer. Kind 0 takes a
 * TypeProjection, and any other kind takes a plain KotlinTypeRef.
 */
package renderer

import types.KotlinTypeRef
import types.TypeProjection
import types.VarianceKind

class TypeArgumentRenderer(val renderer: DescriptorRenderer, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            it as TypeProjection
            renderer.run {
                when {
                    it.isStarProjection -> "*"
                    else -> {
                        var type = renderType(it.type)
                        if (it.projectionKind != VarianceKind.INVARIANT) {
                            // A non-invariant projection gets its variance's string form put in
                            // front, so variance V with type T renders as "V T".
                            type = "${it.projectionKind} $type"
                        }
                        type
                    }
                }
            }
        }
        else -> {
            it as KotlinTypeRef
            renderer.run {
                renderType(it)
            }
        }
    }
}
