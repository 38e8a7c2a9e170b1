/*
 * Holds one integer that plays two roles: as a read-only delegate it is the index into the
 * holder's values, and as a version source it is the local version, with remote always 0.
 */
package app.factory

import android.content.Context

import delegates.ReadOnlyDelegate
import holders.ValueHolder
import platform.ModuleVersions
import reflection.PropertyRef

class ResourceDelegate(val value: Int, val mode: Int) : ReadOnlyDelegate<ValueHolder, Any?>, ModuleVersions {

    override fun getRemoteVersion(context: Context, moduleId: String, force: Boolean): Int = 0
    override fun getLocalVersion(context: Context, moduleId: String): Int = value

    override fun getValue(thisRef: ValueHolder, property: PropertyRef): Any? = thisRef.values[value]

    constructor() : this(1, 1)

    /**
     * Only mode 1 gets the custom text; ResourceDelegate(8, 0) from createConfig falls back to the
     * default.
     */
    override fun toString(): String = when (mode) {
        1 -> "aspect ratio: $value resolution: null"
        else -> super.toString()
    }
}
