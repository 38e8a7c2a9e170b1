package app.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.contentunavailable.TextLinkStyles
import kotlinx.coroutines.flow.MutableStateFlow

internal class ParserConfig(
    val charSequence: CharSequence,
    val textStyle: TextStyle,
    val windowMetrics: J4.a_2,
    val density: Float,
    val horizontalPadding: HorizontalPadding?,
    val linkStyle: TextLinkStyles,
){
    /**
     * Starts as empty text. endDocument replaces the value once a root element has been closed.
     */
    val state = MutableStateFlow(
        HTMLText(
            value = AnnotatedString(""),
            inlineContent = emptyMap(),
            blockElements = emptyList()
        )
    )
}
