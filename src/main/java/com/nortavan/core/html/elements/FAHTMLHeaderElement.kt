/*
 * Renders h1 to h6 children inside one span whose font size scales the inherited textStyle size by
 * heading level.
 */
package com.nortavan.core.html.elements

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

import androidx.annotation.Keep

@Keep
internal class FAHTMLHeaderElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    override val annotatedString: AnnotatedString
        get() {
            var textSize = textStyle.fontSize
            // An unspecified base size is left as is, so the span sets no size of its own and the
            // surrounding size applies.
            if (textSize != TextUnit.Unspecified) {
                // For a 16sp base, h1 gives 32sp, h3 about 18.7sp and h6 about 10.7sp. Any other
                // name keeps 16sp.
                when (this.name) {
                    "h1" -> textSize *= 2
                    "h2" -> textSize *= 1.57
                    "h3" -> textSize *= 1.17
                    "h4" -> textSize *= 1
                    "h5" -> textSize *= 0.83
                    "h6" -> textSize *= 0.67
                }
            }
            return buildAnnotatedString {
                withStyle(SpanStyle(fontSize = textSize)) {
                    childNodes.forEach { node -> append(node.annotatedString) }
                }
            }
        }
}
