/*
 * Provides a lazy-list item that reserves empty vertical space equal to the bottom navigation bar
 * inset, so the final list content can scroll clear of the system bar.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.SpacerItem() {
    // Only the bottom side is kept and turned into a height; when there is no bottom navigation
    // bar the padding is zero and the spacer takes no space.
    Spacer(
        modifier = Modifier.height(
            WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()
        )
    )
}
