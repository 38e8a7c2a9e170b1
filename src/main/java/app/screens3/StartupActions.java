/*
 * Holds three startup actions behind one no-argument callback, chosen by mode. Each action
 * launches a coroutine, passing the captured settings as the scope argument of
 * CoroutineBuilders.launch. The three Object fields have no fixed type: each branch casts them
 * differently, so callers must pass values that match the mode they request.
 */
package app.screens3;

import material.Navigator;

import runtime.MutableState;

import android.content.Context;

import coroutines.Job;

import lang.Unit;

public final class StartupActions implements functions.Function0Action {
    public final int mode;
    public final scopes.Settings settings;
    public final Object stateHolder;
    public final Object appState;
    public final Object appContext;

    /**
     * For mode 0 pass a Function1Kt, an app.state.EventBus and a Context; for mode 1 a Navigator,
     * a bus.EventBus and a MutableState; for any other mode a MutableState, an AppState and a
     * Context, in that order. A mismatch fails with ClassCastException when invoked.
     */
    public StartupActions(scopes.Settings settings, Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.settings = settings;
        this.stateHolder = obj;
        this.appState = obj2;
        this.appContext = obj3;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                app.state.EventBus eventBus = (app.state.EventBus) this.appState;
                Context context = (Context) this.appContext;
                functions.Function1Kt function1Kt = (functions.Function1Kt) this.stateHolder;
                StartupCoroutine startupCoroutine = new StartupCoroutine(function1Kt, eventBus, context, null);
                // The returned Job is discarded, so the action returns Unit as soon as the
                // coroutine is launched.
                coroutines.CoroutineBuilders.launch(this.settings, null, null, startupCoroutine, 3);
                return Unit.INSTANCE;
            case 1:
                Navigator navigator = (Navigator) this.stateHolder;
                app.navigation2.WaitLoop waitLoop = new app.navigation2.WaitLoop(navigator, null);
                Job launch = coroutines.CoroutineBuilders.launch(this.settings, null, null, waitLoop, 3);
                bus.EventBus eventBus2 = (bus.EventBus) this.appState;
                MutableState mutableState = (MutableState) this.appContext;
                // The handler runs when the WaitLoop job finishes, whether normally, by failure or
                // by cancellation, and it receives the event bus and the state.
                launch.invokeOnCompletion(new app.htmltext.HtmlLinkHandler(eventBus2, mutableState));
                return Unit.INSTANCE;
            default:
                Boolean bool = Boolean.TRUE;
                MutableState mutableState2 = (MutableState) this.stateHolder;
                // The flag is set to true before SettingsFlow is launched, so the coroutine
                // receives a state that already reads true.
                mutableState2.setValue(bool);
                appstate.AppState appState = (appstate.AppState) this.appState;
                Context context2 = (Context) this.appContext;
                flows.SettingsFlow settingsFlow = new flows.SettingsFlow(appState, context2, mutableState2, null);
                coroutines.CoroutineBuilders.launch(this.settings, null, null, settingsFlow, 3);
                return Unit.INSTANCE;
        }
    }
}
