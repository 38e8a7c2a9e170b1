package app.map

abstract class MapNode() {
    /**
     * The children are ordered, and MapNodeApplier inserts, moves and removes them by index in
     * this list.
     */
    val children = arrayListOf<MapNode>()

    /**
     * Called when this node is inserted into [parent].
     */
    open fun onAttach(parent: MapNode) {}

    /**
     * Called when this node is removed from [parent].
     */
    open fun onDetach(parent: MapNode) {}

    /**
     * Called when the applier clears the tree.
     */
    open fun onClear() {
    }

}
