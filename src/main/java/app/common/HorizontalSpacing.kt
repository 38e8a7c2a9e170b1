package app.common

import androidx.compose.ui.unit.Dp

/** The start and end padding around an HTML text (ExtractedPadding, HtmlNode). */
data class HorizontalSpacing(val start: Dp, val end: Dp)
