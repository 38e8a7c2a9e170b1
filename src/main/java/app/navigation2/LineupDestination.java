/*
 * Singleton destination with route "lineup" and title "Line-up"; its icon is a drawable resource
 * turned into a Painter inside a replace group. Any two instances compare equal and hash to the
 * same constant.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class LineupDestination extends Destination {
    public static final LineupDestination INSTANCE = new LineupDestination("lineup", "Line-up");

    public LineupDestination(String route, String title) {
        super(route, title);
    }

    @Override
    public final Painter getIcon(Composer composer) {
        composer.startReplaceGroup(350513939);
        Painter icon = PainterResources_androidKt.painterResource(2131231021, composer, 0);
        composer.endReplaceGroup();
        return icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LineupDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -688656199;
    }

    @Override
    public final String toString() {
        // Returns "Lineup", which differs from the title "Line-up", so this string and title are
        // not interchangeable.
        return "Lineup";
    }
}
