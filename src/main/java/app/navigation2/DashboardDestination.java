package app.navigation2;

public final class DashboardDestination extends Destination {
    /**
     * Route is "dashboard" and title is "Dashboard". The shared INSTANCE is the intended handle.
     */
    public static final DashboardDestination INSTANCE = new DashboardDestination("dashboard", "Dashboard");

    public DashboardDestination(String route, String title) {
        super(route, title);
    }

    @Override
    public final i1.b_2 getIcon(L0.r_2 composer) {
        // The W call and r(false) bracket the icon lookup and must stay paired.
        composer.W(1076313300);
        i1.b_2 icon = ac.b_2.P(2131231020, composer);
        composer.r(false);
        return icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Every DashboardDestination is equal to every other, so hashCode must be a constant.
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
