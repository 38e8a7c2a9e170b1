/*
 * Holds an XML resource parser and a running OR of the changing-configuration flags from each
 * TypedArray that readFloat reads. Equality and hashing use only the parser and those flags, and
 * pathData is left out of both.
 */
package vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import graphics.PathData
import res.AttributeUtils

class AndroidVectorParser(
    val parser: XmlResourceParser,
) {
    var flags: kotlin.Int = 0

    val pathData: PathData =
        PathData(15).apply { values = FloatArray(64) }

    /**
     * When the attribute is absent, this returns the default without reading the array, but it
     * merges the array's changing configurations into flags either way.
     */
    fun readFloat(a: TypedArray, name: kotlin.String, index: kotlin.Int, default: Float) =
        (if (AttributeUtils.hasAttribute(parser, name)) a.getFloat(index, default) else default)
            .also { addChangingConfigurations(a.changingConfigurations) }

    fun addChangingConfigurations(configs: kotlin.Int) {
        flags = flags or configs
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        return parser == other.parser && flags == other.flags
    }

    override fun hashCode(): kotlin.Int {
        var result = parser.hashCode()
        result = 31 * result + flags
        return result
    }

    override fun toString(): String =
        "AndroidVectorParser(xmlParser=$parser, config=$flags)"
}
