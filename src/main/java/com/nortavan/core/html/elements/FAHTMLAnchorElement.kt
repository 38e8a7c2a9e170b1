/*
 * Renders an anchor node's children as Compose rich text. When the node has an href, the text
 * becomes a clickable URL link styled from linkStyle.
 */
package com.nortavan.core.html.elements

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import links.UriUtil

import android.net.Uri

import androidx.annotation.Keep

@Keep
internal class FAHTMLAnchorElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    /**
     * The href is read once, when the node is built. Every later render reuses it.
     */
    private val link: String? = attributes["href"]
    @Suppress("UNUSED")
    private val anchorName: String? = attributes["name"]

    override val annotatedString: AnnotatedString
        get() {
            return buildAnnotatedString {
                // Without an href the children are emitted as plain text, with no link.
                if (link == null) childNodes.forEach { node -> append(node.annotatedString) }
                link?.let { link ->
                    val linkSpanStyle = SpanStyle(fontWeight = linkStyle.fontWeight, textDecoration = linkStyle.textDecoration)
                    // The color is copied only when linkStyle has one. Otherwise the surrounding
                    // text color applies.
                    withStyle(linkStyle.color?.let { linkSpanStyle.copy(color = it) } ?: linkSpanStyle) {
                        val url = try {
                            // The href is normalized through UriUtil. If parsing or normalizing
                            // throws any exception, the raw href string is used unchanged.
                            UriUtil.normalize(Uri.parse(link)).toString()
                        } catch (_: Exception) {
                            link
                        }
                        // Every child's text falls inside one link annotation, so tapping anywhere
                        // in the anchor opens the same URL.
                        withLink(LinkAnnotation.Url(url)) {
                            childNodes.forEach { node -> append(node.annotatedString) }
                        }
                    }
                }
            }
        }
}
