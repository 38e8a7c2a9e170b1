package app.navigation2;

public final class StoreDestination extends Destination {
    /**
     * Route is "store" and title is "Store". The shared INSTANCE is the intended handle.
     */
    public static final StoreDestination INSTANCE = new StoreDestination("store", "Store");

    public StoreDestination(String route, String title) {
        super(route, title);
    }

    @Override
    public final i1.b_2 getIcon(L0.r_2 composer) {
        // The W call and r(false) bracket the icon lookup and must stay paired.
        composer.W(983669159);
        i1.b_2 icon = ac.b_2.P(2131231023, composer);
        composer.r(false);
        return icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Every StoreDestination is equal to every other, so hashCode must be a constant.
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
