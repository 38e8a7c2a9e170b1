/*
 * Two composable lambdas, each taking an enabled flag, a click handler and the content to show.
 * The icon form passes all three straight to a Material3 IconButton. The other wraps a Button that
 * keeps a transparent container and colors its content with whatever LocalContentColor holds where
 * it is composed.
 */
package flash

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val IconActionButtonContent: @Composable (Boolean, () -> Unit, @Composable () -> Unit) -> Unit =
    { enabled, onClick, content ->
        IconButton(
            onClick = onClick,
            enabled = enabled,
            content = content,
        )
    }

/**
 * Enabled content uses the ambient color as is, and disabled content uses that color at 0.38
 * alpha. The 65dp width with aspect ratio 1 gives a 65 by 65 dp square, and 6dp padding on each
 * side leaves 53 by 53 dp for the content.
 */
val ActionButtonContent: @Composable (Boolean, () -> Unit, @Composable RowScope.() -> Unit) -> Unit =
    { enabled, onClick, content ->
        val contentColor = LocalContentColor.current
        Button(
            onClick = onClick,
            modifier = Modifier.width(65.dp).aspectRatio(1f),
            enabled = enabled,
            // Transparent button that follows the surrounding content color
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = contentColor,
                disabledContainerColor = Color.Transparent,
                disabledContentColor = contentColor.copy(alpha = 0.38f),
            ),
            contentPadding = PaddingValues(6.dp),
            content = content,
        )
    }
