/*
 * Supplies one of two row contents chosen by mode. Mode 0 shows an icon button only while checked
 * is true, keeping its click handler in a remembered slot so one SwitchProvider instance survives
 * recompositions. Any other mode shows a plain icon: a checkmark vector when checked, otherwise a
 * shutter vector. Each vector is built on first use and then held in IconCache for later calls.
 * Both branches skip all work when the change flags and the composer allow it.
 */
package app.ui.content

import app.screens2.SwitchProvider

import graphics.ColorFactory
import graphics.ColorValue
import graphics.SolidBrush
import graphics.vector.ArcToNode
import graphics.vector.CloseNode
import graphics.vector.HorizontalToNode
import graphics.vector.MoveToNode
import graphics.vector.VectorImageBuilder
import graphics.vector.VerticalToNode

import icons.IconCache

import layout.RowLayoutScope

import material.MaterialIcon
import material.MaterialIconButton

import runtime.PathRecorder
import runtime.RememberSentinel
import runtime.RuntimeComposer

class IconContent(
    val mode: Int,
    val checked: Boolean,
) : (RowLayoutScope, RuntimeComposer, Int) -> Unit {

    override fun invoke(scope: RowLayoutScope, composer: RuntimeComposer, changed: Int) {
        when (mode) {
            0 -> {
                // Skipping needs bit 0x10 set, bit 0x01 clear and the composer's consent. For
                // example, changed = 16 masks to 16 and may skip, while 17 masks to 17 and always
                // recomposes.
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else if (checked) {
                    // When checked is false, mode 0 emits nothing. The replace group wraps only
                    // the remembered-slot read and write, and it is ended before the button is
                    // emitted.
                    composer.startReplaceGroup(1498978597)
                    val invalid = composer.changed(null)
                    var remembered: Any? = composer.rememberedValue()
                    // A new SwitchProvider is made only when the slot holds the empty sentinel or
                    // composer.changed reports a change. Otherwise the stored instance is reused
                    // as the click handler.
                    if (invalid || remembered === RememberSentinel.EMPTY) {
                        remembered = SwitchProvider(13)
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    MaterialIconButton.iconButton(
                        onClick, null, false, null, null, IconLambdas.iconButtonContent, composer, 196608, 30,
                    )
                }
            }
            else -> {
                // The same skip rule as mode 0 applies here.
                if ((changed and 0x11) == 16 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // This empty list is the clip path of each vector's root group.
                    val clipPath = emptyList<Nothing>()
                    // Vectors are built once and cached
                    val icon = if (checked) {
                        // Only a null cache entry triggers the build below. The built vector is
                        // written back, so later calls take the cached one.
                        var checkmark = IconCache.checkmark
                        if (checkmark == null) {
                            val builder = VectorImageBuilder(
                                "Checkmark", 24.2578.toFloat(), 23.918.toFloat(), 24.2578f, 23.918f, 0L, 0, false, 224,
                            )
                            builder.addGroup("", 0f, 0f, 0f, 1f, 1f, 0f, 0f, clipPath)
                            val background = SolidBrush(ColorValue.DEFAULT)
                            // The first path is a closed rectangle over the whole 24.2578 by
                            // 23.918 area, filled with the default colour brush.
                            val frame = ArrayList<Any>(32)
                            frame.add(MoveToNode(0f, 0f))
                            frame.add(HorizontalToNode(24.2578f))
                            frame.add(VerticalToNode(23.918f))
                            frame.add(HorizontalToNode(0f))
                            frame.add(VerticalToNode(0f))
                            frame.add(CloseNode.INSTANCE)
                            VectorImageBuilder.addPath(builder, frame, background, 0f, 0f, 1f, 0, 1f)
                            val foreground = SolidBrush(ColorFactory.fromArgb(4294967295L))
                            // Four cubic curves close a circle centred on (11.9531, 11.9531) with
                            // radius 11.9531. It runs from (23.9062, 11.9531) through the bottom,
                            // left and top points back to the start.
                            val path = PathRecorder(1)
                            path.moveTo(23.9062f, 11.9531f)
                            path.curveTo(23.9062f, 18.4805f, 18.4922f, 23.9062f, 11.9531f, 23.9062f)
                            path.curveTo(5.4258f, 23.9062f, 0f, 18.4805f, 0f, 11.9531f)
                            path.curveTo(0f, 5.4141f, 5.4141f, 0f, 11.9414f, 0f)
                            path.curveTo(18.4805f, 0f, 23.9062f, 5.4141f, 23.9062f, 11.9531f)
                            path.close()
                            // The second subpath outlines the tick. It runs from (15.5977,
                            // 7.30078) to the bend at (10.5938, 15.3398) and up to (8.21484,
                            // 12.2695), rounds the short arm's end, returns along (9.60938,
                            // 17.1094) and (17.1328, 8.4375), then rounds the long arm's tip back
                            // to the start.
                            path.moveTo(15.5977f, 7.30078f)
                            path.lineTo(10.5938f, 15.3398f)
                            path.lineTo(8.21484f, 12.2695f)
                            path.curveTo(7.9219f, 11.8828f, 7.6641f, 11.7773f, 7.3242f, 11.7773f)
                            path.curveTo(6.7969f, 11.7773f, 6.3867f, 12.2109f, 6.3867f, 12.7383f)
                            path.curveTo(6.3867f, 13.0078f, 6.4922f, 13.2656f, 6.668f, 13.5f)
                            path.lineTo(9.60938f, 17.1094f)
                            path.curveTo(9.9141f, 17.5195f, 10.2422f, 17.6836f, 10.6406f, 17.6836f)
                            path.curveTo(11.0391f, 17.6836f, 11.3789f, 17.4961f, 11.625f, 17.1094f)
                            path.lineTo(17.1328f, 8.4375f)
                            path.curveTo(17.2734f, 8.1914f, 17.4258f, 7.9219f, 17.4258f, 7.6641f)
                            path.curveTo(17.4258f, 7.1133f, 16.9453f, 6.7617f, 16.4297f, 6.7617f)
                            path.curveTo(16.125f, 6.7617f, 15.8203f, 6.9492f, 15.5977f, 7.3008f)
                            path.close()
                            VectorImageBuilder.addPath(builder, path.nodes, foreground, 1f, 1f, 1f, 0, 1f)
                            builder.clearGroup()
                            checkmark = builder.build()
                            IconCache.checkmark = checkmark
                        }
                        checkmark
                    } else {
                        var shutter = IconCache.shutter
                        // This follows the same build-once pattern as the checkmark, using
                        // IconCache.shutter.
                        if (shutter == null) {
                            val builder = VectorImageBuilder("Shutter", 24f, 24f, 24.0f, 24.0f, 0L, 0, false, 224)
                            builder.addGroup("", 0f, 0f, 0f, 1f, 1f, 0f, 0f, clipPath)
                            val fillColor = ColorValue.DEFAULT
                            val outline = SolidBrush(fillColor)
                            // Two closed concentric circles are centred on (12, 12): the outer has
                            // radius 11.9 (12 minus 0.1) and the inner has radius 10.15 (22.15
                            // minus 12). Each is drawn as four quarter-circle curves.
                            val path = PathRecorder(1)
                            path.moveTo(12f, 0.1f)
                            path.curveTo(5.43f, 0.1f, 0.1f, 5.43f, 0.1f, 12f)
                            path.curveToRelative(0f, 6.57f, 5.33f, 11.9f, 11.9f, 11.9f)
                            path.reflectiveCurveTo(23.9f, 18.57f, 23.9f, 12f)
                            path.curveTo(23.9f, 5.43f, 18.57f, 0.1f, 12f, 0.1f)
                            path.close()
                            path.moveTo(12f, 22.15f)
                            path.curveTo(6.39f, 22.15f, 1.85f, 17.61f, 1.85f, 12f)
                            path.reflectiveCurveTo(6.39f, 1.85f, 12f, 1.85f)
                            path.reflectiveCurveTo(22.15f, 6.39f, 22.15f, 12f)
                            path.reflectiveCurveTo(17.61f, 22.15f, 12f, 22.15f)
                            path.close()
                            VectorImageBuilder.addPath(builder, path.nodes, outline, 1f, 1f, 1f, 0, 1f)
                            val inner = SolidBrush(fillColor)
                            // The inner disc of radius 9.22 is built from three arcs: (21.22, 12)
                            // to (12, 21.22) to (2.78, 12) as quarter turns, then a half turn back
                            // to the start. The endpoints come from 12 plus or minus 9.22, giving
                            // 21.22 and 2.78.
                            val circle = ArrayList<Any>(32)
                            circle.add(MoveToNode(21.22f, 12f))
                            circle.add(ArcToNode(9.22f, 9.22f, 0f, false, true, 12f, 21.22f))
                            circle.add(ArcToNode(9.22f, 9.22f, 0f, false, true, 2.78f, 12f))
                            circle.add(ArcToNode(9.22f, 9.22f, 0f, false, true, 21.22f, 12f))
                            circle.add(CloseNode.INSTANCE)
                            VectorImageBuilder.addPath(builder, circle, inner, 1f, 1f, 1f, 0, 1f)
                            builder.clearGroup()
                            shutter = builder.build()
                            IconCache.shutter = shutter
                        }
                        shutter
                    }
                    MaterialIcon.icon(icon, "", androidx.compose.foundation.layout.c_2.c, 0L, composer, 432, 8)
                }
            }
        }
    }
}
