/*
 * Turns an iframe whose src host is a YouTube domain into an inline placeholder that draws
 * DescriptorRenderer for that URI. initialize decides validity and registers sized content under a
 * per-instance UUID. annotatedString emits that id only once validity is set, so it yields empty
 * text before initialize runs or for other hosts.
 */
package com.nortavan.core.html.elements

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.screens.DescriptorRenderer

import android.net.Uri

import androidx.annotation.Keep

import java.util.UUID

@Keep
internal class FAHTMLIframeElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    /**
     * The random id ties the placeholder text to its inlineContent entry and stays unique when
     * parents merge maps.
     */
    private val uuid = UUID.randomUUID().toString()
    private var isValid: Boolean = false

    override val annotatedString: AnnotatedString
        get() {
            return buildAnnotatedString {
                if(isValid) {
                    appendInlineContent(id = uuid, alternateText = "[youTube]")
                }
            }
        }

    override fun initialize() {
        val youtubeUrls = arrayOf("www.youtube.com", "youtube.com", "www.youtu.be", "youtu.be")
        val link = attributes["src"] ?: return
        val uri = Uri.parse(link) ?: return
        // Only exact host matches count. A null host or any other subdomain is rejected.
        if(uri.host !in youtubeUrls) return
        isValid = true

        val width = attributes["width"]?.toFloatOrNull() ?: 0f
        val height = attributes["height"]?.toFloatOrNull() ?: 0f

        // This converts horizontal padding to pixels. For example, 16dp plus 16dp at density 2.75
        // gives 88px.
        val allowedWidth = density * (horizontalPadding.start + horizontalPadding.end).value
        val windowMetrics = windowMetrics
        val screenWidth = windowMetrics?.bounds?.width() ?: 0
        val width1 = if(screenWidth <= 0) screenWidth.toFloat() else screenWidth - allowedWidth
        // Height keeps the attribute aspect ratio. With width 560 and height 315 on a 1080px
        // screen, width1 is 992 and height1 is 558. A missing or zero width gives zero height.
        val height1 = if(width > 0f) (height.div(width)) * width1 else 0f

        // Dividing by 2.75 gives about 360.7 by 202.9 dp. Those numbers are then reused as sp
        // values.
        val imagePlaceHolderSize = DpSize((width1 / density).dp, (height1 / density).dp)
        this.inlineContent[uuid] = InlineTextContent(
            Placeholder(
                width = imagePlaceHolderSize.width.value.sp,
                height = imagePlaceHolderSize.height.value.sp,
                PlaceholderVerticalAlign.AboveBaseline
            )
        ) {
            DescriptorRenderer(uri = uri)
        }
    }
}
