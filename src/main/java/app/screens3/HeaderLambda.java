/*
 * Forwards captured enabled and compact flags, settings and an action to one of two dialogs from
 * AppUtilsKt, selected by the mode given as the last constructor argument. Mode 0 calls
 * OptionalDialog and anything else calls ConditionalDialog. Both branches pass the current
 * composer with flags from changedFlags(1) and return Unit.
 */
package app.screens3;

import lang.Unit;

public final class HeaderLambda implements functions.Function2 {
    public final int mode;
    public final boolean enabled;
    public final boolean compact;
    public final scopes.Settings settings;
    public final functions.Function0Action onAction;

    public HeaderLambda(boolean enabled, boolean compact, scopes.Settings settings, functions.Function0Action onAction, int i, int i2) {
        this.mode = i2;
        this.enabled = enabled;
        this.compact = compact;
        this.settings = settings;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (mode) {
            case 0:
                runtime.Composer composer2 = (runtime.Composer) composer;
                // A null second argument raises NullPointerException here; any other value is
                // ignored.
                intValue.getClass();
                int changedFlags = runtime.ComposerUtils.changedFlags(1);
                scopes.Settings settings = this.settings;
                functions.Function0Action onAction = this.onAction;
                app.ui.util.AppUtilsKt.OptionalDialog(this.enabled, this.compact, settings, onAction, composer2, changedFlags);
                return Unit.INSTANCE;
            default:
                runtime.Composer composer3 = (runtime.Composer) composer;
                // Same null check as mode 0; only the dialog called differs between the branches.
                intValue.getClass();
                int changedFlags2 = runtime.ComposerUtils.changedFlags(1);
                scopes.Settings settings2 = this.settings;
                functions.Function0Action onAction2 = this.onAction;
                app.ui.util.AppUtilsKt.ConditionalDialog(this.enabled, this.compact, settings2, onAction2, composer3, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
