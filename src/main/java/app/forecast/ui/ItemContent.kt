/*
 * Draws a RowContentConfiguration's content as text inside a box. The box has the spec's
 * containerColor background and 10dp padding. The text is styled by spec.actionSlot.
 */
package app.forecast.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contentunavailable.LocalContentSpec
import app.helpers.ContentText
import app.helpers.IconCache
import app.settings2.RowContentConfiguration

object ItemContent : IconCache<RowContentConfiguration>(0) {

    @Composable
    override fun renderContent(item: RowContentConfiguration) {
        val spec = LocalContentSpec.current
        // Background comes before padding, so the 10dp inset around the text is also filled with
        // containerColor.
        Box(modifier = Modifier
            .background(spec.colors.containerColor)
            .padding(10.dp)
        ) {
            ContentText(
                text = item.content,
                style = spec.actionSlot
            )
        }
    }
}
