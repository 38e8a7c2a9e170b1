/*
 * Shows an img node as an inline placeholder filled by a Coil AsyncImage that loads src.
 * initialize sizes the placeholder and registers it under a per-instance UUID. annotatedString
 * emits that id whenever src exists, so it depends on initialize having registered the entry.
 */
package com.nortavan.core.html.elements

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.annotation.Keep

import java.util.UUID

@Keep
internal class FAHTMLImageElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    private val uuid = UUID.randomUUID().toString()

    override val annotatedString: AnnotatedString
        get() {
            return buildAnnotatedString {
                if(attributes["src"] != null) {
                    appendInlineContent(id = uuid, alternateText = "[img]")
                }
            }
        }

    override fun initialize() {
        val src = attributes["src"] ?: return
        // A missing or unparseable width or height falls back to a 16 by 9 ratio.
        val width = attributes["width"]?.toFloatOrNull() ?: 16f
        val height = attributes["height"]?.toFloatOrNull() ?: 9f

        val allowedWidth = density * (horizontalPadding.start + horizontalPadding.end).value
        val windowMetrics = windowMetrics
        val screenWidth = windowMetrics?.bounds?.width() ?: 0
        // Without window metrics the width stays zero, so the placeholder has zero size.
        val width1 = if(screenWidth <= 0) screenWidth.toFloat() else screenWidth - allowedWidth
        // With width 400 and height 300 on a 1080px screen with 88px padding, width1 is 992 and
        // height1 is 744 pixels.
        val height1 = (height.div(width)) * width1

        // Pixels are divided by density to get dp, and those numbers are then used as sp for the
        // placeholder.
        val imagePlaceHolderSize = DpSize((width1 / density).dp, (height1 / density).dp)
        this.inlineContent[uuid] = InlineTextContent(
            Placeholder(
                width = imagePlaceHolderSize.width.value.sp,
                height = imagePlaceHolderSize.height.value.sp,
                PlaceholderVerticalAlign.AboveBaseline
            )
        ) {
            // The image fills the placeholder, so its shown size follows the computed placeholder,
            // not the image file.
            AsyncImage(model = src, contentDescription = null, modifier = Modifier.fillMaxSize())
        }
    }
}
