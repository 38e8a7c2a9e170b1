/*
 * Callback bound to a GridActivity: mode 0 returns the FADatabase that FADatabase.getDatabase
 * gives for the activity, and any other mode finishes the activity and returns Unit.
 */
package app.main;

import kotlin.Unit;



import com.nortavan.app.activities.GridActivity;
import com.nortavan.core.database.FADatabase;

public final class GridActivityAction implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final GridActivity activity;

    public GridActivityAction(GridActivity gridActivity, int mode) {
        this.mode = mode;
        this.activity = gridActivity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The result type differs by mode, so callers must know which mode they built.
                return FADatabase.getDatabase(activity);
            }
            default: {
                GridActivity it2 = activity;
                it2.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
