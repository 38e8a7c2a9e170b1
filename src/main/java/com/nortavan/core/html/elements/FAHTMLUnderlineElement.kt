/*
 * Builds the underline element's styled text by appending each child's annotated string inside one
 * underline SpanStyle, so children keep their own styles and add the underline on top. With no
 * children the result is an empty AnnotatedString.
 */
package com.nortavan.core.html.elements

import androidx.annotation.Keep
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

@Keep
class FAHTMLUnderlineElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    override val annotatedString: AnnotatedString
        get() {
            val builder = AnnotatedString.Builder()
            builder.withStyle(
                style = SpanStyle(textDecoration = TextDecoration.Underline),
                block = {
                    this@FAHTMLUnderlineElement.childNodes.forEach { append(it.annotatedString) }
                }
            )
            return builder.toAnnotatedString()
        }
}
