package app.navigation2;

public final class LineupDestination extends Destination {
    /**
     * The title is "Line-up", but toString returns "Lineup".
     */
    public static final LineupDestination INSTANCE = new LineupDestination("lineup", "Line-up");

    public LineupDestination(String route, String title) {
        super(route, title);
    }

    @Override
    public final i1.b_2 getIcon(L0.r_2 composer) {
        // The W call and r(false) bracket the icon lookup and must stay paired.
        composer.W(350513939);
        i1.b_2 icon = ac.b_2.P(2131231021, composer);
        composer.r(false);
        return icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Every LineupDestination is equal to every other, so hashCode must be a constant.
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
        return "Lineup";
    }
}
