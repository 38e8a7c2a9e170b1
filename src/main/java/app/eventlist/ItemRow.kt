/*
 * Draws one area row of a lazy list and sets its flag bits the same way as EventItemRow. Unless
 * the bits equal 146 and composer.A() holds, it draws items[index1] with AreaItems.AreaItem,
 * passing index and onItemClick. It then adds a divider unless index1 is the last index of
 * itemsState.value.
 */
package app.eventlist

import androidx.compose.foundation.lazy.LazyItemScope
import app.areas.AreaItems
import app.contentunavailable.ContentUnavailableSpec
import app.database.entities.AreaWithPerformances

class ItemRow(
    val items: List<AreaWithPerformances>,
    val index: Int,
    val onItemClick: Function3<*, *, *, *>,
    val viewModel: ContentUnavailableSpec,
    val itemsState: L0.d0_2<List<AreaWithPerformances>?>
)
    : Function4<LazyItemScope, Int, L0.r_2, Int,  Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, index1: Int, composer: L0.r_2, flag: Int) {
        var flag1 = flag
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
        if ((flag1 and 0x93) == 146 && composer.A()) {
            composer.P()
        } else {
            val item = items[index1]
            composer.W(1751407758)
            // The last argument is ((flag1 and 0x7E) shr 3) and 0xe, which keeps bits 0x10 to 0x40
            // moved down by three places: 0x24 gives 4 and 0x12 gives 2.
            AreaItems.AreaItem(
                index1,
                index,
                item,
                onItemClick,
                composer,
                flag1 and 0x7E shr 3 and 0xe
            )
            composer.W(749240288)
            // Divider after every item except the last one
            if (index1 < itemsState.value!!.lastIndex) {
                viewModel.listDivider(0, composer)
            }
            composer.r(false)
            composer.r(false)
        }
    }
}
