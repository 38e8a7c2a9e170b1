/*
 * Converts packed colours from one RGB space to another through a 3x3 matrix built once in the
 * constructor. When the white points match, the matrix is simply XYZ-to-destination times
 * source-to-XYZ; otherwise, each side whose white point is not ColorMath.REFERENCE_WHITE is first
 * adapted to it. transform linearises each channel with the source's toLinear, applies the matrix,
 * re-encodes with the destination's fromLinear and packs the result with the original alpha.
 */
package graphics.colorspace

import graphics.ColorFactory
import graphics.ColorValue

class RgbColorTransform(
    val source: RgbColorSpace,
    val destination: RgbColorSpace,
) : ColorTransform(destination, source, destination, null) {

    val matrix: FloatArray

    init {
        val destinationWhite = destination.whitePoint
        val sourceWhite = source.whitePoint
        var sourceToXyz = source.transform
        var xyzToDestination = destination.inverseTransform
        if (ColorMath.compare(sourceWhite, destinationWhite)) {
            matrix = ColorMath.multiply3x3(xyzToDestination, sourceToXyz)
        } else {
            // White points differ: adapt each side to the reference white first
            val sourceWhiteXyz = sourceWhite.toXyz()
            val targetWhite = destination.whitePoint
            val destinationWhiteXyz = targetWhite.toXyz()
            val referenceWhite = ColorMath.REFERENCE_WHITE
            val sourceIsReference = ColorMath.compare(sourceWhite, referenceWhite)
            val referenceWhiteXyz = ColorMath.REFERENCE_WHITE_XYZ
            val adaptation = ChromaticAdaptation.DEFAULT.matrix
            if (!sourceIsReference) {
                // Each side works on its own copy of the reference white XYZ, not on the shared
                // array.
                val reference = referenceWhiteXyz.copyOf(3)
                sourceToXyz = ColorMath.multiply3x3(
                    ColorMath.chromaticAdaptation(adaptation, sourceWhiteXyz, reference),
                    sourceToXyz,
                )
            }
            if (!ColorMath.compare(targetWhite, referenceWhite)) {
                val reference = referenceWhiteXyz.copyOf(3)
                // The destination's own transform is adapted first, then inverted to give
                // XYZ-to-destination.
                xyzToDestination = ColorMath.inverse3x3(
                    ColorMath.multiply3x3(
                        ColorMath.chromaticAdaptation(adaptation, destinationWhiteXyz, reference),
                        destination.transform,
                    )
                )
            }
            matrix = ColorMath.multiply3x3(xyzToDestination, sourceToXyz)
        }
    }

    override fun transform(v: Long): Long {
        val r = ColorValue.red(v)
        val g = ColorValue.green(v)
        val b = ColorValue.blue(v)
        val a = ColorValue.alpha(v)
        val l1 = source.toLinear.convert(r.toDouble()).toFloat()
        val r1 = source.toLinear.convert(g.toDouble()).toFloat()
        val r2 = source.toLinear.convert(b.toDouble()).toFloat()
        // Indices 0, 3 and 6 weight red, green and blue for the first output, so the matrix is
        // read column by column. Indices 1, 4, 7 and 2, 5, 8 give the other two outputs.
        val r3 = matrix[0] * l1 + matrix[3] * r1 + matrix[6] * r2
        val r4 = matrix[1] * l1 + matrix[4] * r1 + matrix[7] * r2
        val r5 = matrix[2] * l1 + matrix[5] * r1 + matrix[8] * r2
        return ColorFactory.pack(
            destination.fromLinear.convert(r3.toDouble()).toFloat(),
            destination.fromLinear.convert(r4.toDouble()).toFloat(),
            destination.fromLinear.convert(r5.toDouble()).toFloat(),
            a,
            destination,
        )
    }
}
