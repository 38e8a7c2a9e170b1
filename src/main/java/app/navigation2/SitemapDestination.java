package app.navigation2;

public final class SitemapDestination extends Destination {
    /**
     * Route is "sitemap" and title is "Sitemap". The shared INSTANCE is the intended handle.
     */
    public static final SitemapDestination INSTANCE = new SitemapDestination("sitemap", "Sitemap");

    public SitemapDestination(String route, String title) {
        super(route, title);
    }

    @Override
    public final i1.b_2 getIcon(L0.r_2 composer) {
        // The W call and r(false) bracket the icon lookup and must stay paired.
        composer.W(1932037011);
        i1.b_2 icon = ac.b_2.P(2131231022, composer);
        composer.r(false);
        return icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Every SitemapDestination is equal to every other, so hashCode must be a constant.
        if (!(o instanceof SitemapDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2049585867;
    }

    @Override
    public final String toString() {
        return "Sitemap";
    }
}
