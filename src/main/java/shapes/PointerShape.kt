package shapes

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** A shape drawn by [onDraw] in the space [modifier] gives it. */
@Composable
fun PointerShape(modifier: Modifier, onDraw: (DrawScope) -> Unit) {
    Canvas(modifier) { onDraw(this) }
}

/** The pointer under a place's label: a white triangle pointing down (moved here from the merged app.settings.ConfigLambda, kind 10). */
object PointerTriangle : (DrawScope) -> Unit {
    override fun invoke(receiver: DrawScope) {
            val colors = receiver
            // Sizes are dp turned to pixels. The path runs (0,0), (width/2,height), (width,0), so
            // the apex sits midway along the width.
            val width = colors.run { 24.dp.toPx() }
            val height = colors.run { 12.dp.toPx() }
            val triangle = Path().apply {
                moveTo(0f, 0f)
                lineTo(width / 2f, height)
                lineTo(width, 0f)
            }
            colors.drawPath(triangle, Color.White)
            Unit
    }
}
