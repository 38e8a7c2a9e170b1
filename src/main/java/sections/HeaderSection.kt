package sections

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.info.ui.InfoGroupPage
import app.sitemap.SitemapViewModel
import app.ui.ComposeBridge

/** The sitemap pager's page for one info group, for compiled-form callers (HorizontalPagerContent). */
object HeaderSection {
    /** Shows the group's page (InfoGroupPage); the layout flags and insets are not used by it. */
    fun pageContent(
        viewModel: SitemapViewModel,
        group: String,
        compact: Boolean,
        expanded: Boolean,
        insets: PaddingValues,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, 0) { InfoGroupPage(viewModel, group) }
}
