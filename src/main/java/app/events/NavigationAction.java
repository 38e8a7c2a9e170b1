package app.events;

import Lb.A_2;

import navigation.C_2;

import Yb.a_2;

/**
 * One class serves many navigation callbacks, chosen by action number.
 */
public final class NavigationAction implements a_2 {

    public final int action;

    public final C_2 navController;

    /**
     * action is not checked; any unknown value falls through to the default branch.
     */
    public NavigationAction(C_2 navController, int action) {
        this.action = action;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Only 0-3, 10 and 16 open a route; every other number, including any out of range, calls
        // m().
        switch (this.action) {
            case 0:
                // Every route call passes null and 6 unchanged.
                C_2.l(this.navController, "timetable", null, 6);
                return A_2.a;
            case 1:
                C_2.l(this.navController, "list", null, 6);
                return A_2.a;
            case 2:
                C_2.l(this.navController, "about", null, 6);
                return A_2.a;
            case 3:
                C_2.l(this.navController, "privacy", null, 6);
                return A_2.a;
            case 4:
                this.navController.m();
                return A_2.a;
            case 5:
                this.navController.m();
                return A_2.a;
            case 6:
                this.navController.m();
                return A_2.a;
            case 7:
                this.navController.m();
                return A_2.a;
            case 8:
                this.navController.m();
                return A_2.a;
            case 9:
                this.navController.m();
                return A_2.a;
            case 10:
                // login and inbox sit at 10 and 16, so callers holding these numbers must change
                // together with this switch.
                C_2.l(this.navController, "login", null, 6);
                return A_2.a;
            case 11:
                this.navController.m();
                return A_2.a;
            case 12:
                this.navController.m();
                return A_2.a;
            case 13:
                this.navController.m();
                return A_2.a;
            case 14:
                this.navController.m();
                return A_2.a;
            case 15:
                this.navController.m();
                return A_2.a;
            case 16:
                C_2.l(this.navController, "inbox", null, 6);
                return A_2.a;
            case 17:
                this.navController.m();
                return A_2.a;
            case 18:
                this.navController.m();
                return A_2.a;
            default:
                this.navController.m();
                return A_2.a;
        }
    }
}
