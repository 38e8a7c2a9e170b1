/*
 * Draws a button label from a string resource in upper case. Kind 0 is agree, kind 1 is disagree,
 * and any other kind is more-info.
 */
package app.ui.lists

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import java.util.Locale

/**
 * Uppercase text composable singletons for button labels.
 */
class UppercaseButtonLabel(private val kind: Int) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        val text = when (kind) {
            // Locale.ROOT keeps the case mapping independent of the device locale, so for example
            // an i does not become a dotted capital under a Turkish locale.
            0 -> stringResource(R.string.attribution_agree_button).uppercase(Locale.ROOT)
            1 -> stringResource(R.string.attribution_disagree_button).uppercase(Locale.ROOT)
            else -> stringResource(R.string.attribution_more_info_button).uppercase(Locale.ROOT)
        }
        // The RowScope receiver is never used, and the Text is placed directly in the caller's
        // row.
        Text(text = text)
    }

    companion object {
        val firstButtonLabel = UppercaseButtonLabel(0)
        val secondButtonLabel = UppercaseButtonLabel(1)
        val thirdButtonLabel = UppercaseButtonLabel(2)
    }
}
