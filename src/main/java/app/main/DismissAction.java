package app.main;

import L0.d0_2;

import Lb.Unit;

import app.state.EventBus;
import app.state.ResetEvent;

public final class DismissAction implements Yb.Function0 {

    public final int mode;
    public final EventBus viewModel;
    public final d0_2 dismissed;

    public DismissAction(EventBus evb, d0_2 mutState, int mode) {
        this.mode = mode;
        this.viewModel = evb;
        this.dismissed = mutState;
    }

    @Override
    public final Object invoke() {
        // Every mode, known or not, runs the same two steps in the same order. It publishes
        // ResetEvent first, then sets the dismissed state to false.
        switch (mode) {
            case 0: {
                viewModel.events.b(ResetEvent.INSTANCE);
                dismissed.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                viewModel.events.b(ResetEvent.INSTANCE);
                dismissed.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                viewModel.events.b(ResetEvent.INSTANCE);
                dismissed.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
