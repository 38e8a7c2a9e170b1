package navigation;

import kotlin.jvm.functions.Function3;

/**
 * An entry of the app's bottom navigation: its title and an optional badge drawn over its icon.
 */
public interface NavDestination {
    boolean isBadged();

    Function3 getBadge();

    String getTitle();
}
