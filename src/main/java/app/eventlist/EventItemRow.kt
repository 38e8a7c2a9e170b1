/*
 * Draws one performance row of a lazy list. It adds bits to the flag word, then either calls
 * composer.P() or draws items[index1] with PerformanceItems.PerformanceItem in the variant chosen
 * by index. After the item it draws a divider when index1 is before the last index of
 * itemsState.value, which must not be null at that point.
 */
package app.eventlist

import androidx.compose.foundation.lazy.LazyItemScope
import app.contentunavailable.ContentUnavailableSpec
import app.database.entities.PerformanceWithDetails
import app.performance.PerformanceItems
import app.timetable.ScheduleViewModel
import com.nortavan.core.content.objects.FAEvent

class EventItemRow(
    val items: List<PerformanceWithDetails>,
    val toggle: ScheduleViewModel,
    val event: FAEvent,
    val viewModel: ContentUnavailableSpec,
    val itemsState: L0.d0_2<List<PerformanceWithDetails>?>,
    val index: Int,
)
    : Function4<LazyItemScope, Int, L0.r_2, Int,  Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, index1: Int, composer: L0.r_2, flag: Int) {
        var flag1 = flag
        // Each pair of bits is filled only if the caller left it clear: bits 6 get 4 when
        // composer.f(lazyItemScope) is true and 2 otherwise, and the 0x30 bits get 32 or 16 in the
        // same way from composer.d(index1).
        if ((flag1 and 6) == 0) {
            flag1 = flag1 or (
                    if (composer.f(lazyItemScope)) {
                        4
                    } else {
                        2
                    })
        }
        if ((flag and 0x30) == 0) {
            flag1 = flag1 or if (composer.d(index1)) 32
            else 16
        }
        // Mask 0x93 with result 146 (0x92) needs bits 0x80, 0x10 and 0x02 set and 0x01 clear, so
        // 0x92 passes and 0xA2 fails.
        if ((flag1 and 0x93) == 146 && composer.A()) {
            composer.P()
        } else {
            val item = items[index1]
            // Only bits 0x70 of flag1 are forwarded, so 0x92 gives 0x10. Index 0 passes false,
            // false; index 1 passes true, true plus 0x36000; any other index passes false, true
            // plus 0x30000.
            when (index) {
                0 -> {
                    composer.W(1885714199)
                    PerformanceItems.PerformanceItem(
                        toggle, index1, item, event, false, false, composer, flag1 and 0x70, 48
                    )
                    composer.W(2000499921)
                }
                1 -> {
                    composer.W(-829759532)
                    PerformanceItems.PerformanceItem(
                        toggle, index1, item, event, true, true, composer, flag1 and 0x70 or 0x36000, 0
                    )
                    composer.W(-442397893)
                }
                else -> {
                    composer.W(-508644376)
                    PerformanceItems.PerformanceItem(
                        toggle, index1, item, event, false, true, composer, flag1 and 0x70 or 0x30000, 16
                    )
                    composer.W(-1956062225)
                }
            }
            // Divider after every item except the last one
            if (index1 < itemsState.value!!.lastIndex) {
                viewModel.listDivider(0, composer)
            }
            composer.r(false)
            composer.r(false)
        }
    }
}
