/*
 * Builds the lineup screen from the view model's page list: a column with a header linking to the
 * timetable, a list header, a row of day tabs and a pager that shows one TimetablePage per page.
 * The tabs and the pager stay in step through selectedPage. Swiping moves the pager, and the
 * pager's current page is copied into selectedPage. A tab click only starts a scroll, and the
 * highlight follows once the pager's page changes. Until the flow emits, pages is an empty list,
 * so the pager has no pages.
 */
package app.ui.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.contentunavailable.IconResId as ImageSource
import app.contentunavailable.LocalContentSpec as LocalDimens
import kotlinx.coroutines.launch
import timetable.ListHeader
import timetable.PageTab
import timetable.PageTabs
import timetable.TimetableHeader
import timetable.TimetablePage
import timetable.TimetableViewModel

/**
 * The lineup tab's first screen (app part of the merged AppUtilsKt, moved here): links to the
 * timetable and the list, the festival's days as tabs, and a day's page (its areas with their
 * performances) in a pager.
 */
abstract class TimetableContents {
    companion object {
        @JvmStatic
        @Composable
        fun TimetableContent(
            viewModel: TimetableViewModel,
            modifier: Modifier,
            images: ImageSource,
            onTimetableClick: () -> Unit,
            onListClick: () -> Unit,
            onAreaClick: (Any?, Any?, Any?) -> Unit,
        ) {
            val dimens = LocalDimens.current
            val scope = rememberCoroutineScope()
            // Starts as emptyList, so on the first frames the pager has zero pages and the tab row
            // is hidden.
            val pages by viewModel.pages.collectAsState(initial = emptyList())
            val selectedPage = remember { mutableIntStateOf(0) }
            // The page-count lambda reads pages on each call, so the pager follows the list's size
            // when a new list arrives.
            val pagerState = rememberPagerState { pages.size }
            LaunchedEffect(pagerState) {
                // selectedPage is written only here, from the pager, so the tab highlight always
                // matches the page the pager is on, also during a tab-started scroll.
                snapshotFlow { pagerState.currentPage }.collect { selectedPage.intValue = it }
            }
            Column(modifier = Modifier.fillMaxSize().then(modifier)) {
                TimetableHeader(dimens, onTimetableClick)
                dimens.listDivider(0)
                ListHeader(1, dimens, onListClick)
                dimens.listDivider(0)
                // With zero or one page no tab row is drawn; with two or more, each tab is marked
                // selected when its index equals selectedPage.
                if (pages.size > 1) {
                    PageTabs(selectedPage.intValue) {
                        pages.forEachIndexed { index, page ->
                            PageTab(page, dimens, selectedPage.intValue == index) {
                                // The scroll runs in the composition's scope, so it is cancelled
                                // if the screen leaves the composition.
                                scope.launch { pagerState.animateScrollToPage(index) }
                            }
                        }
                    }
                }
                // The pager takes weight 1 in the column, so it fills the height left below the
                // headers and tabs.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1.0f),
                    verticalAlignment = Alignment.Top,
                ) { page ->
                    TimetablePage(viewModel, images, onAreaClick, pages[page])
                }
            }
        }
    }
}
