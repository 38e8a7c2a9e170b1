package com.nortavan.core.html.elements

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import androidx.annotation.Keep

@Keep
internal class FAHTMLBoldElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    override val annotatedString: AnnotatedString
        get() {
            return buildAnnotatedString {
                // All children share one bold span; a child's own span still applies over its
                // range. Child inline content is copied up, as in a block, so nested images show.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    childNodes.forEach { node ->
                        append(node.annotatedString)
                        inlineContent.putAll(node.inlineContent)
                    }
                }
            }
        }
}
