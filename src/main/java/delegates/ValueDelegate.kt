package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that holds its value, starting from [value] (FAHTMLListElement's item number). */
class ValueDelegate<T>(private var value: T) : ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
