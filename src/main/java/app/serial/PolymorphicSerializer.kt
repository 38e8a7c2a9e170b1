/*
 * Polymorphic serializer for a base class that keeps optional class annotations and builds its
 * descriptor only once, lazily, through LazyFactory.
 */
package app.serial

import descriptors.SerialDescriptor
import factories.LazyFactory
import serialinternal.AbstractPolymorphicSerializer
import kotlin.reflect.KClass

class PolymorphicSerializer<T : Any>(override val baseClass: KClass<T>) : AbstractPolymorphicSerializer<T>() {
    @JvmField
    var _annotations: List<Annotation> = emptyList()

    /**
     * PUBLICATION mode lets concurrent first accesses each run the factory, but all callers then
     * see the first value stored.
     */
    @JvmField
    val descriptorLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, LazyFactory(1, this))

    constructor(baseClass: KClass<T>, classAnnotations: Array<Annotation>) : this(baseClass) {
        this._annotations = classAnnotations.asList()
    }

    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value as SerialDescriptor

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: " + baseClass + ")"
}
