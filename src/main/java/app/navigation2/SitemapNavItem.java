/*
 * Navigation entry whose equals treats any two instances as equal regardless of title, with a
 * constant hashCode so hashed lookups agree with equals.
 */
package app.navigation2;

public final class SitemapNavItem extends NavEntry {
    public static final SitemapNavItem SITEMAP = new SitemapNavItem("Sitemap");

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SitemapNavItem);
    }

    @Override
    public final int hashCode() {
        return -297905062;
    }

    @Override
    public final String toString() {
        return "Sitemap";
    }

    public SitemapNavItem(String title) {
        super(title);
    }
}
