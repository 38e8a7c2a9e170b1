/*
 * Emits a single newline for a line-break node and reports itself as a block element, adding no
 * styling or other text.
 */
package com.nortavan.core.html.elements

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

import androidx.annotation.Keep

@Keep
internal class FAHTMLBreakElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    override val annotatedString: AnnotatedString
        get() {
            return buildAnnotatedString {
                append("\n")
            }
        }

    override fun isBlockElement(): Boolean {
        return true
    }

}
