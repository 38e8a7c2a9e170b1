/*
 * Single shared destination for route "sitemap" with title "Sitemap"; getIcon loads its drawable
 * as a Painter between a start and an end replace-group call. Equality checks only the class, so
 * all instances match and hash to one fixed number.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class SitemapDestination extends Destination {
    public static final SitemapDestination INSTANCE = new SitemapDestination("sitemap", "Sitemap");

    public SitemapDestination(String route, String title) {
        super(route, title);
    }

    @Override
    public final Painter getIcon(Composer composer) {
        composer.startReplaceGroup(1932037011);
        Painter icon = PainterResources_androidKt.painterResource(2131231022, composer, 0);
        composer.endReplaceGroup();
        return icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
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
        // Returns the title text, not the lower-case route.
        return "Sitemap";
    }
}
