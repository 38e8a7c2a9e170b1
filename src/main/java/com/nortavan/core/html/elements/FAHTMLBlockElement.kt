/*
 * Joins a block node's children into one string. It copies their inline-content maps up to this
 * node so image and video placeholders inside children still resolve here.
 */
package com.nortavan.core.html.elements

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

import androidx.annotation.Keep

@Keep
internal class FAHTMLBlockElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    override val annotatedString: AnnotatedString
        get() {
            return buildAnnotatedString {
                childNodes.forEach { node ->
                    append(node.annotatedString)
                    inlineContent.putAll(node.inlineContent)
                }
            }
        }

    /**
     * Reporting block status is what separates this from a plain inline container.
     */
    override fun isBlockElement(): Boolean = true
}
