/*
 * Supplies the label for a ThemedButton: the continue string converted with Kotlin's
 * locale-independent uppercase().
 */
package app.ui3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.nortavan.idt.R

@Composable
fun RowScope.ThemedButtonContent() {
    Text(stringResource(R.string.button_continue).uppercase())
}
