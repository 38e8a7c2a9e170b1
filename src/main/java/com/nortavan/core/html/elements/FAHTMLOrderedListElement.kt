/*
 * Renders an ordered list as one indented paragraph. It numbers only its FAHTMLListElement
 * children and drops every other child.
 */
package com.nortavan.core.html.elements

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import androidx.annotation.Keep

@Keep
internal class FAHTMLOrderedListElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    override val annotatedString: AnnotatedString
        get() {
            return buildAnnotatedString {
                // The first line and the following lines share the same 12sp indent.
                withStyle(style = ParagraphStyle(textIndent = TextIndent(12.sp, 12.sp))) {
                    val paragraphNodes = childNodes.filterIsInstance<FAHTMLListElement>()
                    // Numbers are 1-based positions among list items only and are reassigned on
                    // every read. Children [text, li, li] give the items 1 and 2.
                    paragraphNodes.forEachIndexed { index, node ->
                        node.initialize(isOrdered = true, index = index.inc())
                        append(node.annotatedString)
                    }
                }
            }
        }
}
