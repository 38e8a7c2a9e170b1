package app.ui.lists

/**
 * AttributionItemLookup — Reads the item at an index and always yields null.
 */
class AttributionItemLookup(
    private val items: List<Any>,
    private val kind: Int
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items still throws IndexOutOfBoundsException.
        val attribution = items[index]
        return null
    }
}
