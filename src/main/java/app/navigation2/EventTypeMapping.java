/*
 * Table with one int slot per HandleResult constant, filled once at class load; any slot not set
 * stays 0.
 */
package app.navigation2;

import app.viewmodel.HandleResult;

public abstract class EventTypeMapping {
    public static final int[] $SwitchMap$app$viewmodel$HandleResult;

    // Maps enum ordinals to switch case numbers.
    static {
        int[] mapping = new int[HandleResult.values().length];
        try {
            HandleResult handled = HandleResult.Handled;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$viewmodel$HandleResult = mapping;
    }
}
