/*
 * A delegated property that checks options.isLocked before each assignment; when locked it throws
 * IllegalStateException and the value stays unchanged.
 */
package renderer

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ReadOnlyOptionsProperty(value: Any?, val options: DescriptorRendererOptions) : ObservableProperty<Any?>(value) {
    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        val p = when {
            options.isLocked -> throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
            else -> true
        }
        return p
    }
}
