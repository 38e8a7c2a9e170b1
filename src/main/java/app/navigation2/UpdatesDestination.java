package app.navigation2;

public final class UpdatesDestination extends Destination {
    /**
     * Route is "updates" and title is "Updates". The shared INSTANCE is the intended handle.
     */
    public static final UpdatesDestination INSTANCE = new UpdatesDestination("updates", "Updates");

    public UpdatesDestination(String route, String title) {
        super(route, title);
    }

    @Override
    public final i1.b_2 getIcon(L0.r_2 composer) {
        // The W call and r(false) bracket the icon lookup and must stay paired.
        composer.W(1329201694);
        i1.b_2 icon = ac.b_2.P(2131231024, composer);
        composer.r(false);
        return icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Every UpdatesDestination is equal to every other, so hashCode must be a constant.
        if (!(o instanceof UpdatesDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -284858656;
    }

    @Override
    public final String toString() {
        return "Updates";
    }
}
