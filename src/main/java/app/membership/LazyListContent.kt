/*
 * A lambda that adds two items to a lazy list. The first is a ScreenContentRenderer row for the
 * title and its state callback. The second is a ContentSerializers row that gets the other fields,
 * and it always comes after the title.
 */
package app.membership

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.ScreenContentRenderer

class LazyListContent(
    val title: String,
    val titleState: () -> Unit,
    val subtitle: String,
    val content: (String) -> Unit,
    val label: String,
    val labelState: () -> Unit,
    val selected: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            ScreenContentRenderer(
                appState = titleState,
                label = title
            )
        }

        lazyListScope.item {
            ContentSerializers(subtitle, content, label, labelState, selected)
        }
    }
}
