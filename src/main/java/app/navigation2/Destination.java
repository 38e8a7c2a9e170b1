package app.navigation2;

/**
 * Route and title are fixed at construction, and each subclass supplies its own icon.
 */
public abstract class Destination {
    public final String route;
    public final String title;

    public Destination(String route, String title) {
        this.route = route;
        this.title = title;
    }

    public abstract i1.b_2 getIcon(L0.r_2 composer);
}
