/*
 * One-argument function that forwards a Boolean to a SettingsToggles setter chosen by kind: 1 goes
 * to setSecondaryEnabled, and 0 or any other value goes to setPrimaryEnabled.
 */
package app.navigation2;

import settings.SettingsToggles;

public final class ToggleCallbackAdapter implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final SettingsToggles callback;

    public ToggleCallbackAdapter(SettingsToggles callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // A non-Boolean argument throws ClassCastException, and null throws NullPointerException
        // on unboxing, before any setter runs.
        boolean booleanValue = (Boolean) value;
        switch (kind) {
            case 0:
                callback.setPrimaryEnabled(booleanValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                callback.setSecondaryEnabled(booleanValue);
                return kotlin.Unit.INSTANCE;
            default:
                callback.setPrimaryEnabled(booleanValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
