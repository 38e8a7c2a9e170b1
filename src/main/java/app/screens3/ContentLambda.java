/*
 * Renders a captured content spec, enabled flag and two actions through one of two dialogs, chosen
 * by the mode taken from the constructor's last argument. Mode 0 goes to
 * IntentComposables.ContentActions and any other value to FestivalComposables.ThemePickerDialog.
 * Both receive the same fields and the current composer, and both return Unit.
 */
package app.screens3;

import lang.Unit;

public final class ContentLambda implements functions.Function2 {
    public final int mode;
    public final boolean enabled;
    public final app.contentunavailable.ContentUnavailableSpec content;
    public final functions.Function0Action primaryAction;
    public final functions.Function0Action secondaryAction;

    public ContentLambda(boolean enabled, app.contentunavailable.ContentUnavailableSpec content, functions.Function0Action primaryAction, functions.Function0Action secondaryAction, int i, int i2) {
        // The last constructor argument picks the branch in invoke: for example, 0 shows
        // ContentActions, while 1 or any other value shows ThemePickerDialog.
        this.mode = i2;
        this.enabled = enabled;
        this.content = content;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (mode) {
            case 0:
                runtime.Composer composer2 = (runtime.Composer) composer;
                // A null second argument raises NullPointerException here. Its value is otherwise
                // unused, and the flags passed on come from changedFlags with a fixed constant.
                intValue.getClass();
                int changedFlags = runtime.ComposerUtils.changedFlags(3457);
                functions.Function0Action primaryAction = this.primaryAction;
                functions.Function0Action secondaryAction = this.secondaryAction;
                intent.IntentComposables.ContentActions(this.enabled, this.content, primaryAction, secondaryAction, composer2, changedFlags);
                return Unit.INSTANCE;
            default:
                runtime.Composer composer3 = (runtime.Composer) composer;
                intValue.getClass();
                // This branch derives its flags from a different constant than the mode 0 branch,
                // so the two dialogs are called with different fixed flags.
                int changedFlags2 = runtime.ComposerUtils.changedFlags(1);
                functions.Function0Action primaryAction2 = this.primaryAction;
                functions.Function0Action secondaryAction2 = this.secondaryAction;
                app.input.FestivalComposables.ThemePickerDialog(this.enabled, this.content, primaryAction2, secondaryAction2, composer3, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
