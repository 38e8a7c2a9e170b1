/*
 * Performs one fixed NavController step each time invoke runs. The action number given at
 * construction picks either a navigate call to a named route or a popBackStack call, and every
 * path returns Unit.INSTANCE. Nothing changes between calls, so repeated invocations repeat the
 * same step. The constructor takes the controller first and the action second.
 */
package app.events;

import kotlin.Unit;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {

    /**
     * Case selector for invoke; it never changes after construction, so one instance always
     * performs the same step.
     */
    public final int action;

    /**
     * Receives every navigate and pop call; if it is null, invoke fails on its first call whatever
     * the action.
     */
    public final NavController navController;

    public NavigationAction(NavController navController, int action) {
        this.action = action;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Only 0-3, 10 and 16 open a route; every other number, including any out of range, calls
        // popBackStack().
        switch (this.action) {
            case 0:
                // Every route call navigates with no options.
                this.navController.navigate("timetable");
                return Unit.INSTANCE;
            case 1:
                this.navController.navigate("list");
                return Unit.INSTANCE;
            case 2:
                this.navController.navigate("about");
                return Unit.INSTANCE;
            case 3:
                this.navController.navigate("privacy");
                return Unit.INSTANCE;
            case 4:
                // popBackStack's Boolean result is ignored, so a pop with nothing to go back to
                // still returns Unit normally.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 7:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 9:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 10:
                // Between 4 and 15, 10 is the only number that does not pop.
                this.navController.navigate("login");
                return Unit.INSTANCE;
            case 11:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 12:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 13:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 14:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 15:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 16:
                this.navController.navigate("inbox");
                return Unit.INSTANCE;
            case 17:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 18:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                // For example, action 19, 42 or -1 ends here and pops.
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
