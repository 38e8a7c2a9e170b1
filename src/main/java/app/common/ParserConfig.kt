/*
 * Bundles the source text with the styling, density, window metrics and padding copied onto each
 * parsed element, plus the state flow that receives the result.
 */
package app.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.nortavan.core.html.elements.LinkStyle as TextLinkStyles
import kotlinx.coroutines.flow.MutableStateFlow

internal class ParserConfig(
    val charSequence: CharSequence,
    val textStyle: TextStyle,
    val windowMetrics: android.view.WindowMetrics?,
    val density: Float,
    val horizontalPadding: HorizontalSpacing,
    val linkStyle: TextLinkStyles,
){
    /**
     * Starts as empty text, and keeps that value if a parse publishes nothing.
     */
    val state = MutableStateFlow(
        HTMLText(
            value = AnnotatedString(""),
            inlineContent = emptyMap(),
            blockElements = emptyList()
        )
    )
}
