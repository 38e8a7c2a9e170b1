/*
 * Base class for colour spaces. Construction fails for an empty name or an id outside -1..63, and
 * subclasses supply component ranges, packing, luminance and conversion to another space. Two
 * spaces are equal only when they share the runtime class, id and name and ColorModel.areEqual
 * accepts their models. hashCode mixes name, model and id with the factor 31.
 */
package graphics.colorspace

public abstract class ColorSpace(public val id: Int, public val model: Long, public val name: String) {

    init {
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and must contain at least 1 character"
        }
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    public abstract fun getMinValue(component: Int): Float

    public abstract fun getMaxValue(component: Int): Float

    public open fun isWideGamut(): Boolean = false

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    public abstract fun toPackedRgb(r: Float, g: Float, b: Float): Long

    public abstract fun toLuminance(r: Float, g: Float, b: Float): Float

    public abstract fun transformTo(r: Float, g: Float, b: Float, alpha: Float, destination: ColorSpace): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ColorSpace

        if (id != other.id) return false
        return name == other.name && ColorModel.areEqual(model, other.model)
    }

    /**
     * The model appears through ColorModel.toName rather than as its raw Long.
     */
    final override fun toString(): String = "$name (id=$id, model=${ColorModel.toName(model)})"
}
