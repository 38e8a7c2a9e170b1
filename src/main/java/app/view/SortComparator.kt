/*
 * One comparator class whose ordering is picked by an integer kind, with data holding what that
 * kind needs and cast back on each comparison. Kind 0 orders buttons of a toggle group, kind 1
 * compares the string forms of a value extracted from each type reference, kind 2 applies a given
 * item comparator with node order as tie-break, and any other kind wraps another SortComparator
 * and breaks its ties by item id.
 */
package app.view

import app.items.SortComparatorItem
import app.nodes.SortNode
import app.types.KotlinTypeRef
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.Comparator

class SortComparator : Comparator<Any> {
    private val kind: Int
    private val data: Any?

    constructor(kind: Int, data: Any?) {
        this.kind = kind
        this.data = data
    }

    constructor(selectors: Comparator<SortComparatorItem>) {
        // The selectors constructor always fixes kind 2, so data is then known to be a comparator.
        this.kind = 2
        this.data = selectors
    }

    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> {
                val ba = a as MaterialButton
                val bb = b as MaterialButton
                val t = data as MaterialButtonToggleGroup
                // Unchecked sorts before checked since false < true; ties fall to pressed state,
                // then to group position, so two unchecked, unpressed buttons at indexes 3 and 1
                // compare positive.
                var r = ba.isChecked.compareTo(bb.isChecked)
                if (r == 0) {
                    r = ba.isPressed.compareTo(bb.isPressed)
                    if (r == 0) {
                        r = t.indexOfChild(ba).compareTo(t.indexOfChild(bb))
                    }
                }
                return r
            }
            1 -> {
                // Extracted values compare as strings, so 10 sorts before 9, and a null extract
                // compares as the text "null".
                val extract = data as (KotlinTypeRef) -> Any?
                return compareValues(
                    extract(a as KotlinTypeRef).toString(),
                    extract(b as KotlinTypeRef).toString(),
                )
            }
            2 -> {
                val selectors = data as Comparator<Any?>
                var r = selectors.compare(a, b)
                if (r == 0) {
                    // When the selectors tie, the items' nodes decide through SortNode's shared
                    // comparator.
                    r = SortNode.comparator.compare((a as SortComparatorItem).node, (b as SortComparatorItem).node)
                }
                return r
            }
            else -> {
                // Falls back to the item id when the wrapped comparator ties.
                val proxy = data as SortComparator
                val r = proxy.compare(a, b)
                return if (r == 0) {
                    compareValues((a as SortComparatorItem).id, (b as SortComparatorItem).id)
                } else {
                    r
                }
            }
        }
    }
}
