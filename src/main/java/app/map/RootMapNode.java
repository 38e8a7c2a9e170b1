package app.map;

import D8.c_2;

public final class RootMapNode extends c_2 {
    @Override
    public final String toString() {
        // Only the hash code is shown, which tells distinct nodes apart.
        return "RootMapNode(#" + hashCode() + ")";
    }
}
