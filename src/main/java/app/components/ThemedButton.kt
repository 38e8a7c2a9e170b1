/*
 * Draws a full-width button inset 24dp on each side, passing the click, enabled flag and row
 * content straight to material's Button.
 */
package app.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The full-width button at the foot of the membership screens. */
@Composable
fun ThemedButton(onClick: () -> Unit, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) {
    // Padding after fillMaxWidth lets the button span the width minus 24dp on each side.
    Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), content = content)
}
