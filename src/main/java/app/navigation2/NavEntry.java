/*
 * Base for navigation entries: stores a title for getTitle and, because these methods are final,
 * fixes for every subclass a false badge flag and a null badge function.
 */
package app.navigation2;

import kotlin.jvm.functions.Function3;
import navigation.NavDestination;

public abstract class NavEntry implements NavDestination {
    public final String title;

    public NavEntry(String title) {
        this.title = title;
    }

    @Override
    public final boolean isBadged() {
        return false;
    }

    @Override
    public final Function3 getBadge() {
        return null;
    }

    @Override
    public final String getTitle() {
        return title;
    }
}
