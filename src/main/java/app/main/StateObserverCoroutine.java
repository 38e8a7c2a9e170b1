/*
 * Suspend lambda that reads the current result from responseState once and maps it onto flags:
 * Loading raises loadingState, while ScheduleFailure and ScheduleError each publish a ResetEvent
 * through the view model and raise errorState. invoke creates a fresh copy with the same captured
 * states and runs it straight away without suspending, so each call is one synchronous check. Any
 * other result, or null, leaves every state untouched.
 */
package app.main;

import L0.d0_2;

import Lb.Unit;

import Pb.Continuation;

import Qb.CoroutineSingletons;

import Rb.SuspendLambda;

import sd.z_2;

import vd.W_2;

import app.events.ScheduleError;
import app.events.ScheduleFailure;
import app.request.RequestResourceBase;
import app.state.EventBus;
import app.state.ResetEvent;
import app.state.ResultState;
import app.status.Loading;

public final class StateObserverCoroutine extends SuspendLambda implements Yb.Function2 {

    public final EventBus viewModel;
    public final d0_2 responseState;
    public final d0_2 loadingState;
    public final d0_2 successState;
    public final d0_2 errorState;

    public StateObserverCoroutine(EventBus evb, d0_2 mutState1, d0_2 mutState2, d0_2 mutState3, d0_2 mutState4, Continuation continuation) {
        super(2, continuation);
        this.viewModel = evb;
        this.responseState = mutState1;
        this.loadingState = mutState2;
        this.successState = mutState3;
        this.errorState = mutState4;
    }

    /**
     * The argument is ignored, so each copy differs from this one only in its continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateObserverCoroutine(viewModel, responseState, loadingState, successState, errorState, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 is cast to z_2 only to satisfy create; a value of another type throws
        // ClassCastException here.
        StateObserverCoroutine obj = (StateObserverCoroutine) this.create((z_2) p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        obj.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        RequestResourceBase.throwOnFailure(obj);
        // The value is read when the body runs, so the outcome depends on when the coroutine
        // starts, not when it was built.
        ResultState response = (ResultState) responseState.getValue();
        // Loading is tested first; once it matches, the error branches are not reached and
        // errorState keeps its value.
        if (response instanceof Loading) {
            // This class only sets flags to true, never back to false.
            loadingState.setValue(Boolean.TRUE);
        } else {
            if (!(response instanceof ScheduleFailure)) {
                // ScheduleError takes the same reset-then-error path as ScheduleFailure below;
                // results matching neither return here.
                if (!(response instanceof ScheduleError)) {
                    Unit unusedVariable = Unit.INSTANCE;
                    return unusedVariable;
                }
                ResetEvent p1 = ResetEvent.INSTANCE;
                W_2 p0 = viewModel.events;
                p0.b(p1);
                errorState.setValue(Boolean.TRUE);
                Unit unusedVariable = Unit.INSTANCE;
                return unusedVariable;
            }
            // ScheduleFailure (a refused like or schedule) publishes a reset event first, then raises the error flag.
            ResetEvent p1 = ResetEvent.INSTANCE;
            W_2 p0 = viewModel.events;
            p0.b(p1);
            errorState.setValue(Boolean.TRUE);
        }
        Unit unusedVariable = Unit.INSTANCE;
        return unusedVariable;
    }
}
