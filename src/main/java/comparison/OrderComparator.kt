/*
 * Sorts comparable values ascending when direction is 0 and descending for any other value, and
 * reversed() swaps between the two shared instances.
 */
package comparison

class OrderComparator(val direction: Int) : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = when (direction) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = when (direction) {
        0 -> descending
        else -> ascending
    }

    companion object {
        val ascending = OrderComparator(0)
        val descending = OrderComparator(1)
    }
}
