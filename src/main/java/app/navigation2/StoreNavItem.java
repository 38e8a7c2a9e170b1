/*
 * Same equality pattern as the other entries: any StoreNavItem equals any other, hashCode is a
 * fixed constant, and toString ignores the stored title.
 */
package app.navigation2;

public final class StoreNavItem extends NavEntry {
    public static final StoreNavItem STORE = new StoreNavItem("Store");

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof StoreNavItem);
    }

    @Override
    public final int hashCode() {
        return -889371194;
    }

    @Override
    public final String toString() {
        return "Store";
    }

    public StoreNavItem(String title) {
        super(title);
    }
}
