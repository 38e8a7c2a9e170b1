/*
 * MapNode whose toString shows its hash code, for example RootMapNode(#12345).
 */
package app.map;


public final class RootMapNode extends MapNode {
    @Override
    public final String toString() {
        return "RootMapNode(#" + hashCode() + ")";
    }
}
