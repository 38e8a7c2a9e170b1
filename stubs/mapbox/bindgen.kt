// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.bindgen, the SDK's Value and
// Expected types, with only the members the app calls. See README, "Stand-ins".
package com.mapbox.bindgen

/** A style value: a string or a map of values, kept as given. */
class Value private constructor(val contents: Any?, @Suppress("UNUSED_PARAMETER") tag: Unit) {
    constructor(value: String) : this(value, Unit)
    constructor(value: HashMap<String, Value>) : this(value, Unit)

    override fun equals(other: Any?) = other is Value && other.contents == contents
    override fun hashCode() = contents.hashCode()
    override fun toString() = contents.toString()

    companion object {
        @JvmStatic fun valueOf(value: String) = Value(value)
        @JvmStatic fun nullValue() = Value(null, Unit)
    }
}

/** The success value of a call that returns nothing. */
object None

/** Either a value or an error, as the SDK's calls answer. */
class Expected<E, V> private constructor(val error: E?, val value: V?) {
    val isValue get() = error == null

    fun onError(action: (E) -> Unit): Expected<E, V> = also { error?.let(action) }

    companion object {
        fun <E, V> value(value: V) = Expected<E, V>(null, value)
        fun <E, V> error(error: E) = Expected<E, V>(error, null)
    }
}
