/*
 * Applies composition changes to a tree of MapNode objects rooted at a RootMapNode. Nodes are
 * inserted only bottom-up, and onAttach runs after the node has joined the current node's
 * children. remove calls onDetach on each node before any of them leaves the list, move reorders
 * the current children, and onClear runs onClear on every root child and then empties the root.
 */
package app.map

import androidx.compose.runtime.AbstractApplier
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxLogger

class MapNodeApplier(val mapView: MapView) : AbstractApplier<MapNode>(RootMapNode()) {

    override fun insertBottomUp(index: Int, instance: MapNode) {
        MapboxLogger.logD("MapApplier", "insertBottomUp: $index, $instance")
        current.children.add(index, instance)
        instance.onAttach(current)
    }

    override fun insertTopDown(index: Int, instance: MapNode) {
        // Children are attached in insertBottomUp.
    }

    override fun move(from: Int, to: Int, count: Int) {
        MapboxLogger.logD("MapApplier", "move: $from, $to, $count")
        val children = current.children
        // Moving forward shifts later positions down by count, so from 1, to 4, count 1 gives an
        // insert index of 3.
        val i = if (from > to) to else to - count
        if (count == 1) {
            if ((from == to + 1 || from == to - 1)) {
                // Adjacent items are swapped in place
                children[from] = children.set(to, children[from])
            } else {
                val item = children.removeAt(from)
                children.add(i, item)
            }
        } else {
            // The sublist is a view, so it is copied before clear removes those items from
            // children.
            val subList = children.subList(from, from + count)
            val movedItems = ArrayList(subList)
            subList.clear()
            children.addAll(i, movedItems)
        }

        val pos = to - (if (to > from) count else 0)
        for (idx in 0 until count) {
            val c = current.children[pos + idx]
        }
    }

    override fun remove(index: Int, count: Int) {
        MapboxLogger.logD("MapApplier", "remove: $index, $count")
        // Every node is detached while it is still in the list, and only then is the range
        // removed.
        for (i in 0 until count) {
            val instance = current.children[index + i]
            instance.apply {
                onDetach(current)
            }
        }

        val children = current.children

        if (count == 1) {
            children.removeAt(index)
        } else {
            children.subList(index, index + count).clear()
        }
    }

    override fun onClear() {
        MapboxLogger.logD("MapApplier", "onClear: current=$current")
        val node = root
        node.children.forEach {
            it.onClear()
        }
        node.children.clear()
    }

}
