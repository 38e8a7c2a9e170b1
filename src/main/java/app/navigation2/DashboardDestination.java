/*
 * Singleton destination for route "dashboard" titled "Dashboard", whose icon is a Painter loaded
 * from a drawable resource. Equality depends only on the class, so all instances are equal and
 * share one constant hash code.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class DashboardDestination extends Destination {
    public static final DashboardDestination INSTANCE = new DashboardDestination("dashboard", "Dashboard");

    public DashboardDestination(String route, String title) {
        super(route, title);
    }

    @Override
    public final Painter getIcon(Composer composer) {
        // The start and end of the replace group must stay paired around the resource load, or the
        // composer's group nesting is left unbalanced.
        composer.startReplaceGroup(1076313300);
        Painter icon = PainterResources_androidKt.painterResource(2131231020, composer, 0);
        composer.endReplaceGroup();
        return icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DashboardDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2030060330;
    }

    @Override
    public final String toString() {
        return "Dashboard";
    }
}
