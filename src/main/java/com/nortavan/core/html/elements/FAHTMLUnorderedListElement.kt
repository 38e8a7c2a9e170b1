/*
 * Renders an unordered list as a single paragraph block indented by 12sp. Only children of type
 * FAHTMLListElement are appended, so any other child, such as loose text between items, is dropped
 * from the output.
 */
package com.nortavan.core.html.elements

import androidx.annotation.Keep
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

@Keep
class FAHTMLUnorderedListElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    override val annotatedString: AnnotatedString
        get() {
            val builder = AnnotatedString.Builder()
            builder.withStyle(
                style = ParagraphStyle(
                    textIndent = TextIndent(
                        12.sp,
                        12.sp
                    )
                ),
                block = {
                    childNodes
                        .filterIsInstance<FAHTMLListElement>()
                        .forEach { append(it.annotatedString) }
                }
            )
            return builder.toAnnotatedString()
        }
}
