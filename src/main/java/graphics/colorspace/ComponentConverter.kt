package graphics.colorspace

class ComponentConverter(val space: RgbColorSpace, val mode: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // Clamp to the component range, then convert
                val v = (value as Number).toDouble()
                // Clamping happens before decode, so out-of-range input reaches decode as min or
                // max.
                return space.decode.convert(v.coerceIn(space.min, space.max))
            }
            else -> {
                // Convert, then clamp to the component range
                val v = (value as Number).toDouble()
                // Here the encoded result is clamped instead; a null or non-Number value throws at
                // the cast in either mode.
                return space.encode.convert(v).coerceIn(space.min, space.max)
            }
        }
    }
}
