package app.common

import androidx.compose.ui.unit.Dp

/** The top and bottom padding around an HTML text (ExtractedPadding). */
data class VerticalSpacing(val top: Dp, val bottom: Dp)
