package ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import shapes.PointerTriangle
import map.labels.MapLabel
import shapes.PointerShape

/**
 * Renders the layout chosen by kind; kind 0, a map place label, is built here. The target must have
 * the type that kind casts to, or a ClassCastException is thrown.
 */
class ScreenContent(private val kind: Int, private val target: Any?) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Content() {

        // Kind 0 shows a map label: a single-line place name that scrolls as a marquee when too
        // wide, with a pointer shape under it. The column width stays between 90 and 440 dp.
        if (kind == 0) {
            Column(
                modifier = Modifier.widthIn(90.dp, 440.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val c = (target as MapLabel).place
                Text(
                    c.name,
                    Modifier
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                        .basicMarquee(),
                    color = Color.Black,
                    fontFamily = FontFamily.SansSerif,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                // Wrapped in remember so the same pointer drawing is kept across
                // recompositions.
                PointerShape(Modifier.size(24.dp, 12.dp), remember { PointerTriangle })
            }
        }
        // Kinds 1 to 4 belong to other screens; they wait in ScreenContentKinds.kt (left out).
    }
}
