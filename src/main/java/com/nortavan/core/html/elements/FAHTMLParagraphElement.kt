/*
 * Renders a paragraph's children under the inherited paragraphStyle merged with a style parsed
 * from the style attribute, and copies child inline content up to this node.
 */
package com.nortavan.core.html.elements

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.media.ParsedPairs.Companion.parseKeyValuePairs

import androidx.annotation.Keep

@Keep
internal class FAHTMLParagraphElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    override val annotatedString: AnnotatedString
        get() {
            return buildAnnotatedString {
                try {
                    // A missing style attribute yields no parsed style here.
                    val paragraphStyleFromHTML = this@FAHTMLParagraphElement.attributes["style"].parseKeyValuePairs()
                    // Merging with null keeps the inherited paragraphStyle unchanged.
                    val paragraphStyle = paragraphStyle.merge(paragraphStyleFromHTML?.toParagraphStyle())
                    withStyle(paragraphStyle) {
                        childNodes.forEach { node ->
                            append(node.annotatedString)
                            inlineContent.putAll(node.inlineContent)
                        }
                    }
                } catch (e: IllegalArgumentException) {
                    // If parsing or styling throws IllegalArgumentException, the children are
                    // rendered with no paragraph style at all.
                    childNodes.forEach { node ->
                        append(node.annotatedString)
                        inlineContent.putAll(node.inlineContent)
                    }
                }
            }
        }

    override fun isBlockElement(): Boolean = true
}
