package app.sitemap

import app.database.entities.InfoCategoryWithItems
import app.database.entities.DayWithDetails
import kotlinx.coroutines.flow.FlowCollector

// Applies the mapping or filter selected by kind to each value before passing it on to upstream.
class MappingCollector(
    val upstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Kinds other than 0 and 3 drop the value, so upstream receives nothing for it.
        when (kind) {
            0 -> {
                // Flattens each category into a header wrapper followed by one wrapper per item;
                // categories with 2 and 1 items yield 5 wrappers.
                val result = ArrayList<InfoWrapper>()
                for (category in value as List<InfoCategoryWithItems>) {
                    result.add(InfoWrapper(null, category.category))
                    for (item in category.items) {
                        result.add(InfoWrapper(item, null))
                    }
                }
                upstream.emit(result)
            }
            3 -> {
                // Emits only when both the value and its day are non-null; otherwise this value
                // produces no emission.
                val x = value as DayWithDetails?
                val day = x?.day
                if (day != null) {
                    upstream.emit(day)
                }
            }
        }
    }
}
