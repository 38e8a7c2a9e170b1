/*
 * Builds a flow from PagerPageProvider(pagerState, 2) and suspends while collecting it into
 * PageIndexUpdater(selectedIndex, 2), so both ends use variant 2.
 */
package app.eventlist

import app.pager.PageIndexUpdater
import app.pager.PagerPageProvider

class PagerFlowCollector(val pagerState: s0.d_2, val selectedIndex: L0.i0_2)
    : suspend (sd.z_2) -> Unit {
    override suspend fun invoke(p1: sd.z_2) {
        val pagerFlow = L0.e_2.Z(PagerPageProvider(pagerState, 2))
        pagerFlow.collect(PageIndexUpdater(selectedIndex, 2))
    }
}
