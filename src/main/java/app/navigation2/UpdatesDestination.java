/*
 * Destination singleton for route "updates" and title "Updates"; getIcon wraps the painterResource
 * lookup in its own replace group. Since equals tests the class only, every UpdatesDestination
 * equals every other and hashCode returns one constant.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class UpdatesDestination extends Destination {
    public static final UpdatesDestination INSTANCE = new UpdatesDestination("updates", "Updates");

    public UpdatesDestination(String route, String title) {
        super(route, title);
    }

    @Override
    public final Painter getIcon(Composer composer) {
        composer.startReplaceGroup(1329201694);
        Painter icon = PainterResources_androidKt.painterResource(2131231024, composer, 0);
        composer.endReplaceGroup();
        return icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdatesDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals: all instances are equal, so they must all hash alike.
        return -284858656;
    }

    @Override
    public final String toString() {
        return "Updates";
    }
}
