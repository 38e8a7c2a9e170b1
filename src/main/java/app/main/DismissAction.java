/*
 * No-argument callback that ends a dismissal: it publishes ResetEvent on the view model's events
 * and then sets the dismissed state to false, returning Unit.
 */
package app.main;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import app.state.EventBus;
import app.state.ResetEvent;

public final class DismissAction implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final EventBus viewModel;
    public final MutableState dismissed;

    public DismissAction(EventBus evb, MutableState mutState, int mode) {
        this.mode = mode;
        this.viewModel = evb;
        this.dismissed = mutState;
    }

    @Override
    public final Object invoke() {
        // Every mode value runs the same two steps, so the mode chosen at construction does not
        // change the outcome.
        switch (mode) {
            case 0: {
                // In each branch the reset is emitted before the dismissed state is cleared.
                viewModel.getEvents().tryEmit(ResetEvent.INSTANCE);
                dismissed.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                viewModel.getEvents().tryEmit(ResetEvent.INSTANCE);
                dismissed.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                viewModel.getEvents().tryEmit(ResetEvent.INSTANCE);
                dismissed.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
