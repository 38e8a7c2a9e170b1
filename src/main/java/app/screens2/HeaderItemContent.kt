package app.screens2

import L0.r_2
import androidx.compose.foundation.lazy.a_2
import app.contentunavailable.ContentUnavailable
import app.database.entities.TicketCategoryWithItems
import app.ticket.ui.TicketsHeaderConfig

/**
 * Header item for a ticket category, used as a sticky header (kind 0) or as a plain item.
 */
class HeaderItemContent(
    val content: ContentUnavailable,
    val state: TicketCategoryWithItems,
    val kind: Int
) : (a_2, r_2, Int) -> Unit {
    override fun invoke(scope: a_2, composer: r_2, changed: Int) {
        // When the 0x11 bits of changed equal 16 and composer.A() holds, nothing is rendered;
        // otherwise the label is the category name.
        if ((changed and 0x11) == 16 && composer.A()) {
            composer.P()
        } else {
            content.render(TicketsHeaderConfig(state.category.name), composer, 0)
        }
    }
}
