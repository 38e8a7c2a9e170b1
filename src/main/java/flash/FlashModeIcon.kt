/*
 * Maps a flash mode to one of three 24 by 24 viewport vectors for AnimatedContent content. Off and
 * Auto have their own shapes, and every other mode falls through to the third. Each branch reads
 * its FlashIcons slot and builds the vector only when that slot is null, then draws whichever one
 * it got.
 */
package flash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import camera.FlashMode
import icons.FlashIcons

// Each icon is built on first use and cached in FlashIcons.
val FlashModeIcon: @Composable AnimatedContentScope.(FlashMode) -> Unit = { targetState ->
    when (targetState) {
        FlashMode.Off -> {
            // The assignment inside also runs only on the build path, so a slot that already holds
            // a vector is never overwritten. No stroke brush is passed to path, so the stroke
            // width, cap, join and miter settings have no visible effect and only the NonZero fill
            // paints.
            val icon = FlashIcons.flashOff ?: ImageVector.Builder(
                name = "FlashOff",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Relative steps accumulate from (7,2) to (17,2), (15,9), (19,9), (16.08,13.22)
                // and (14.65,11.8). The absolute points then lead to (7,4.15), and close returns
                // to (7,2). The segments from (7,2) through (19,9) match the start of the On
                // icon's second subpath.
                moveTo(7f, 2f)
                horizontalLineToRelative(10f)
                lineToRelative(-2f, 7f)
                horizontalLineToRelative(4f)
                lineToRelative(-2.92f, 4.22f)
                lineToRelative(-1.43f, -1.42f)
                lineTo(15.2f, 11f)
                horizontalLineToRelative(-1.35f)
                lineToRelative(-1.18f, -1.18f)
                lineTo(14.35f, 4f)
                horizontalLineTo(9f)
                verticalLineToRelative(2.15f)
                lineToRelative(-2f, -2f)
                verticalLineTo(2f)
                close()
                // The second subpath runs from (10,22) to (10,14), (7,14), (7,9.85), (1.38,4.22)
                // and (2.8,2.8). The relative 18.4 step reaches (21.2,21.2), followed by
                // (19.77,22.62) and (13.75,16.6), before it ends at (10,22).
                moveTo(10f, 22f)
                verticalLineToRelative(-8f)
                horizontalLineTo(7f)
                verticalLineTo(9.85f)
                lineTo(1.38f, 4.22f)
                lineTo(2.8f, 2.8f)
                lineToRelative(18.4f, 18.4f)
                lineToRelative(-1.43f, 1.42f)
                lineToRelative(-6.02f, -6.02f)
                lineTo(10f, 22f)
                close()
            }.build().also { FlashIcons.flashOff = it }
            // Icon tints with the ambient content color by default, so that color shows rather
            // than the black fill, here and in the other two branches.
            Icon(
                imageVector = icon,
                contentDescription = "",
            )
        }

        FlashMode.Auto -> {
            val icon = FlashIcons.flashAuto ?: ImageVector.Builder(
                name = "FlashAuto",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The first two subpaths repeat the On icon's with every x moved left by 5. For
                // example, On's start (12,15.6) becomes (7,15.6) and its (17,2) corner becomes
                // (12,2), which keeps both subpaths within x 2 to 14.
                moveTo(7f, 15.6f)
                lineToRelative(3.2f, -4.6f)
                horizontalLineTo(7.35f)
                lineToRelative(2f, -7f)
                horizontalLineTo(4f)
                verticalLineToRelative(8f)
                horizontalLineToRelative(3f)
                verticalLineTo(15.6f)
                close()
                moveTo(5f, 22f)
                verticalLineToRelative(-8f)
                horizontalLineTo(2f)
                verticalLineTo(2f)
                horizontalLineToRelative(10f)
                lineToRelative(-2f, 7f)
                horizontalLineToRelative(4f)
                lineTo(5f, 22f)
                close()
                moveTo(7f, 12f)
                horizontalLineTo(4f)
                horizontalLineTo(7f)
                close()
                // Steps from (14.62,11) reach (18,2), (19.6,2), (23.02,11), (21.47,11),
                // (20.67,8.7), (16.97,8.7) and (16.17,11). This subpath spans x 14.62 to 23.02, to
                // the right of the shifted shapes.
                moveTo(14.62f, 11f)
                lineTo(18f, 2f)
                horizontalLineToRelative(1.6f)
                lineToRelative(3.42f, 9f)
                horizontalLineToRelative(-1.55f)
                lineToRelative(-0.8f, -2.3f)
                horizontalLineToRelative(-3.7f)
                lineToRelative(-0.8f, 2.3f)
                horizontalLineTo(14.62f)
                close()
                // The points (17.43,7.4), (20.18,7.4), (18.85,3.65) and (18.8,3.65) fall within
                // the previous subpath's bounds of x 14.62 to 23.02 and y 2 to 11.
                moveTo(17.43f, 7.4f)
                horizontalLineToRelative(2.75f)
                lineToRelative(-1.33f, -3.75f)
                horizontalLineTo(18.8f)
                lineTo(17.43f, 7.4f)
                close()
            }.build().also { FlashIcons.flashAuto = it }
            Icon(
                imageVector = icon,
                contentDescription = "",
            )
        }

        else -> {
            // Any mode other than Off and Auto lands here and is stored in FlashIcons.flashOn.
            val icon = FlashIcons.flashOn ?: ImageVector.Builder(
                name = "FlashOn",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The steps go from (12,15.6) to (15.2,11), then 2.85 left to (12.35,11), then to
                // (14.35,4), (9,4), (9,12) and (12,12).
                moveTo(12f, 15.6f)
                lineToRelative(3.2f, -4.6f)
                horizontalLineToRelative(-2.85f)
                lineToRelative(2f, -7f)
                horizontalLineTo(9f)
                verticalLineToRelative(8f)
                horizontalLineToRelative(3f)
                verticalLineTo(15.6f)
                close()
                // The outline goes from (10,22) through (10,14), (7,14), (7,2), (17,2), (15,9) and
                // (19,9) back to (10,22), and every point of the first subpath lies inside it.
                moveTo(10f, 22f)
                verticalLineToRelative(-8f)
                horizontalLineTo(7f)
                verticalLineTo(2f)
                horizontalLineToRelative(10f)
                lineToRelative(-2f, 7f)
                horizontalLineToRelative(4f)
                lineTo(10f, 22f)
                close()
                moveTo(12f, 12f)
                horizontalLineTo(9f)
                horizontalLineTo(12f)
                close()
            }.build().also { FlashIcons.flashOn = it }
            Icon(
                imageVector = icon,
                contentDescription = "",
            )
        }
    }
}
