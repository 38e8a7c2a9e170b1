/*
 * Renders one of three attribution dialog strings as Material 3 Text, or nothing, depending on the
 * kind. Every kind above 2 shows the cancel button string at the default size and weight.
 */
package app.ui.lists

import androidx.compose.ui.text.font.FontWeight
import app.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

/**
 * Text content singletons.
 */
class AttributionTextContent(private val kind: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Kind 0 draws nothing; kinds 1 and 2 use the bold weight, and only kind 1 sets 20sp.
        when (kind) {
            0 -> { }
            1 -> Text(text = stringResource(R.string.attribution_dialog_title), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            2 -> Text(text = stringResource(R.string.attribution_dialog_body), fontWeight = FontWeight.Bold)
            else -> Text(text = stringResource(R.string.attribution_cancel_button))
        }
    }

    /**
     * Four shared instances are created for kinds 0 to 3 in declaration order, so footerContent is
     * kind 3 and lands in the else branch.
     */
    companion object {
        val emptyContent = AttributionTextContent(0)
        val titleContent = AttributionTextContent(1)
        val bodyContent = AttributionTextContent(2)
        val footerContent = AttributionTextContent(3)
    }
}
