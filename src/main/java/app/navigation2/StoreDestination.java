/*
 * Shared destination object for the "store" route, titled "Store", with an icon loaded from a
 * drawable resource as a Painter. Type alone decides equality, so all instances are equal and
 * share a constant hash code.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class StoreDestination extends Destination {
    public static final StoreDestination INSTANCE = new StoreDestination("store", "Store");

    public StoreDestination(String route, String title) {
        super(route, title);
    }

    @Override
    public final Painter getIcon(Composer composer) {
        composer.startReplaceGroup(983669159);
        Painter icon = PainterResources_androidKt.painterResource(2131231023, composer, 0);
        composer.endReplaceGroup();
        // The Painter is returned only after endReplaceGroup, so the group is closed on every
        // normal return.
        return icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoreDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1400894345;
    }

    @Override
    public final String toString() {
        return "Store";
    }
}
