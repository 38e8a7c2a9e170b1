/*
 * Base for destinations: a route and title fixed at construction, plus an icon that each subclass
 * must supply as a Painter through a Composer.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

public abstract class Destination {
    public final String route;
    public final String title;

    public Destination(String route, String title) {
        this.route = route;
        this.title = title;
    }

    public abstract Painter getIcon(Composer composer);
}
