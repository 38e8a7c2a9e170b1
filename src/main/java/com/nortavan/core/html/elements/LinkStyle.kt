package com.nortavan.core.html.elements

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * How links in an HTML text look (HtmlNode.linkStyle; ParserConfig and HtmlContentHandler name it
 * TextLinkStyles). A null colour keeps the surrounding text's colour.
 */
data class LinkStyle(
    val fontWeight: FontWeight? = null,
    val textDecoration: TextDecoration? = TextDecoration.Underline,
    val color: Color? = null,
)
