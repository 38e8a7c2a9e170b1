/*
 * Adapts a database dialog to a two-argument composable callback. The constructor captures the
 * enabled flag, the analytics instance, settings, the database and an action. Each invoke passes
 * these, with the current composer, to SharedUtils.DatabaseDialog and returns Unit.
 */
package app.screens3;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortavan.core.database.FADatabase;

import lang.Unit;

public final class AnalyticsContentLambda implements functions.Function2 {
    public final boolean enabled;
    public final FirebaseAnalytics analytics;
    public final scopes.Settings settings;
    public final FADatabase database;
    public final functions.Function0Action onAction;

    public AnalyticsContentLambda(boolean enabled, FirebaseAnalytics analytics, scopes.Settings settings, FADatabase database, functions.Function0Action onAction, int i) {
        this.enabled = enabled;
        this.analytics = analytics;
        this.settings = settings;
        this.database = database;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        runtime.Composer composer2 = (runtime.Composer) composer;
        // Throws NullPointerException when the second argument is null. Otherwise the value is
        // ignored, and fixed flags from changedFlags are passed on instead.
        intValue.getClass();
        int changedFlags = runtime.ComposerUtils.changedFlags(24577);
        scopes.Settings settings = this.settings;
        FADatabase database = this.database;
        functions.Function0Action onAction = this.onAction;
        app.compose.SharedUtils.DatabaseDialog(this.enabled, this.analytics, settings, database, onAction, composer2, changedFlags);
        return Unit.INSTANCE;
    }
}
