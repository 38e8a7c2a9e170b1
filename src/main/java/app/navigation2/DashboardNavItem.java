/*
 * Navigation entry whose equals treats every instance as equal, with a constant hashCode to match,
 * while getTitle still returns the constructor's title.
 */
package app.navigation2;

public final class DashboardNavItem extends NavEntry {
    public static final DashboardNavItem DASHBOARD = new DashboardNavItem("");

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DashboardNavItem);
    }

    @Override
    public final int hashCode() {
        return 949107961;
    }

    @Override
    public final String toString() {
        // Fixed text, independent of the stored title.
        return "Dashboard";
    }

    public DashboardNavItem(String title) {
        super(title);
    }
}
