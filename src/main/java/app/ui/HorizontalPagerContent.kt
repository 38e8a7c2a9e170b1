/*
 * Draws one page of a horizontal pager by taking the InfoGroup at the page index from the shared
 * items state. It passes that group's name, the view model and the compact, expanded and inset
 * settings to HeaderSection.pageContent.
 */
package app.ui

import app.database.entities.InfoGroup
import app.sitemap.SitemapViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.MutableState
import sections.HeaderSection

class HorizontalPagerContent(
    @JvmField val header: SitemapViewModel,
    @JvmField val compact: Boolean,
    @JvmField val expanded: Boolean,
    @JvmField val insets: PaddingValues,
    @JvmField val itemsState: MutableState<*>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        p1 as PagerScope
        val page = (p2 as Number).toInt()
        val composer = p3 as ComposerImpl
        (p4 as Number).toInt()

        // The list is read on every call, so a page index at or beyond the current list size
        // throws IndexOutOfBoundsException.
        val group = ((itemsState.value as List<*>)[page] as InfoGroup).group

        HeaderSection.pageContent(header, group, compact, expanded, insets, composer, 0)
        return Unit
    }
}
