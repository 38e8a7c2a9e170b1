/*
 * Renders one lazy-list entry as a column with editable title and subtitle fields above a
 * clickable surface, and hands every edit and press back to the caller's callbacks.
 */
package app.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.net.util.ClickableSurface
import app.net.util.UiHelpers
import app.rules.IconOverrides
import app.text.IconCache

// Lazy list item: two text fields above a button.
class EventLinkItem(
    val title: String,
    val onClick: (String) -> Unit,
    val subtitle: String,
    val icon: () -> Unit,
    val enabled: Boolean
) {
    /**
     * Edits in either text field go to the same onClick callback, and pressing the surface calls
     * icon.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(Modifier.fillMaxWidth().padding(top = 4.dp), verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically), horizontalAlignment = Alignment.Start) {
            UiHelpers.TextField(title, label = stringResource(R.string.content_description_event_link_title), onValueChange = onClick)
            UiHelpers.TextField(subtitle, label = stringResource(R.string.content_description_event_link_subtitle), onValueChange = onClick)
            val surfaceModifier = Modifier.padding(top = 20.dp)
            // The surface is highlighted only when the item is disabled and both strings pass
            // IconCache.matches against a new IconOverrides; when enabled is true,
            // short-circuiting skips both checks.
            val highlight = !enabled && IconCache.matches(title, IconOverrides()) && IconCache.matches(subtitle, IconOverrides())
            ClickableSurface(icon, surfaceModifier, highlight, DescriptorRenderer.buttonContent)
        }
    }
}
