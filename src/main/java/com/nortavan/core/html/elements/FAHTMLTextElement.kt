/*
 * Holds a run of text that can grow through append and turns it into a Compose AnnotatedString
 * whose web and email addresses are styled and clickable. Each read of annotatedString runs
 * Linkify over the buffer, and each resulting URLSpan yields a style range from linkStyle and a
 * URL link annotation over the same characters. toString shows only the constructor text, not text
 * appended later.
 */
package com.nortavan.core.html.elements

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.annotation.Keep
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import links.UriUtil
import java.util.ArrayList

@Keep
class FAHTMLTextElement(override val name: String, override val attributes: Map<String, String>, private val characters: CharSequence) : HtmlNode() {

    /**
     * Starts as a copy of the constructor characters; append grows it and annotatedString reads
     * it.
     */
    private var currentStringBuilder = SpannableStringBuilder(characters)

    fun append(characters: CharSequence) {
        this.currentStringBuilder.append(characters)
    }

    override val annotatedString: AnnotatedString
        get() {
            // This aliases the buffer, so the spans Linkify adds below are stored on
            // currentStringBuilder itself.
            var text: SpannableStringBuilder = this.currentStringBuilder
            Linkify.addLinks(text, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            // Spans of every type are fetched, but only URLSpan is handled.
            val spans: Array<Any> = text.getSpans(0, text.length, Any::class.java)
            val styleRanges: ArrayList<AnnotatedString.Range<SpanStyle>> = arrayListOf()
            val linkRanges: ArrayList<AnnotatedString.Range<LinkAnnotation.Url>> = arrayListOf()
            for (span in spans) {
                when (span) {
                    is URLSpan -> {
                        val start: Int = text.getSpanStart(span)
                        val end: Int = text.getSpanEnd(span)
                        val baseStyle = SpanStyle(fontWeight = linkStyle.fontWeight, textDecoration = linkStyle.textDecoration)
                        // The color is set only when linkStyle.color is non-null, so a null color
                        // leaves the span with the surrounding text color.
                        val linkSpanStyle = linkStyle.color?.let { baseStyle.copy(color = it) } ?: baseStyle
                        styleRanges.add(AnnotatedString.Range(linkSpanStyle, start, end))

                        // Falls back to the raw span URL when the conversion fails
                        val decodedURL: String = try {
                            val uri = Uri.parse(span.url)
                            UriUtil.normalize(uri).toString()
                        } catch (_: Exception) {
                            span.url
                        }

                        val annotation = LinkAnnotation.Url(decodedURL)
                        linkRanges.add(AnnotatedString.Range(annotation, start, end))
                    }
                    else -> {}
                }
            }
            // Span offsets index the same characters as this plain string, so the ranges collected
            // above apply to it unchanged.
            val string: String = text.toString()
            val builder = AnnotatedString.Builder()
            builder.append(string)
            styleRanges.forEach {
                builder.addStyle(it.item, it.start, it.end)
            }
            linkRanges.forEach {
                builder.addLink(it.item, it.start, it.end)
            }
            return builder.toAnnotatedString()
        }

    /**
     * Appended text is not shown here because characters holds only the constructor value.
     */
    override fun toString(): String {
        return "(FAHTMLTextElement) { text = $characters }"
    }
}
