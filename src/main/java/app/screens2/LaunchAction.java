/*
 * Starts one of twelve coroutine bodies on the stored scope when invoked; variant picks the body,
 * and each body is built around the shared state. sd.B_2.E receives the scope, two nulls, the
 * coroutine and 3. Except in variant 4, the returned job then gets g0 with an ErrorCallback that
 * wraps callback, so callback runs only through that hook. Each call builds a new coroutine, so
 * repeated invokes start separate jobs.
 */
package app.screens2;

import H0.v1_2;
import app.screens3.FlowCollectLambdaA;
import app.screens3.FlowCollectLambdaB;
import app.screens3.FlowCollectLambdaC;
import app.screens3.FlowCollectLambdaD;
import app.screens3.WarmUpCoroutine;
import app.event.ui.EventUiCoroutine;

public final class LaunchAction implements Yb.a_2 {
    /**
     * Cases 0 to 10 map to fixed bodies; any other value, including negatives, starts
     * SyncCoroutine.
     */
    public final int variant;
    public final xd.c_2 scope;
    public final v1_2 state;
    public final Yb.a_2 callback;

    /**
     * Callers set variant directly. Passing 4 here gives the same behaviour as the second
     * constructor.
     */
    public LaunchAction(xd.c_2 scope, v1_2 state, Yb.a_2 callback, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Fixes variant 4, which runs callback at once and then starts WarmUpCoroutine.
     */
    public LaunchAction(Yb.a_2 callback, xd.c_2 scope, v1_2 state) {
        this.variant = 4;
        this.callback = callback;
        this.scope = scope;
        this.state = state;
    }

    // Variant 4 invokes the callback up front; the others pass it to g0 on the launched job.
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                xd.c_2 scope = this.scope;
                v1_2 state = this.state;
                SheetWaitCoroutine sheetWaitCoroutine = new SheetWaitCoroutine(state, null);
                // A new ErrorCallback per launch, so callbacks from different jobs do not share an
                // instance.
                sd.B_2.E(scope, null, null, sheetWaitCoroutine, 3).g0(new ErrorCallback(this.callback, 0));
                return Lb.A_2.a;
            case 1:
                xd.c_2 scope2 = this.scope;
                v1_2 state2 = this.state;
                SheetOpenCoroutine sheetOpenCoroutine = new SheetOpenCoroutine(state2, null);
                sd.B_2.E(scope2, null, null, sheetOpenCoroutine, 3).g0(new ErrorCallback(this.callback, 1));
                return Lb.A_2.a;
            case 2:
                xd.c_2 scope3 = this.scope;
                v1_2 state3 = this.state;
                ContentSerializers contentSerializers = new ContentSerializers(state3, null);
                sd.B_2.E(scope3, null, null, contentSerializers, 3).g0(new ErrorCallback(this.callback, 2));
                return Lb.A_2.a;
            case 3:
                xd.c_2 scope4 = this.scope;
                v1_2 state4 = this.state;
                RefreshCoroutine refreshCoroutine = new RefreshCoroutine(state4, null);
                sd.B_2.E(scope4, null, null, refreshCoroutine, 3).g0(new ErrorCallback(this.callback, 3));
                return Lb.A_2.a;
            case 4:
                this.callback.invoke();
                xd.c_2 scope5 = this.scope;
                WarmUpCoroutine warmUpCoroutine = new WarmUpCoroutine(this.state, null);
                // Nothing is attached to this job, because callback has already run synchronously
                // above.
                sd.B_2.E(scope5, null, null, warmUpCoroutine, 3);
                return Lb.A_2.a;
            case 5:
                xd.c_2 scope6 = this.scope;
                v1_2 state6 = this.state;
                // Fully qualified because case 3 uses a different RefreshCoroutine from this
                // package.
                app.screens3.RefreshCoroutine refreshCoroutine2 = new app.screens3.RefreshCoroutine(state6, null);
                // From here the ErrorCallback tag is one less than the case number (case 5 passes
                // 4, default passes 10). ErrorCallback acts the same for every tag, so behaviour
                // is unchanged.
                sd.B_2.E(scope6, null, null, refreshCoroutine2, 3).g0(new ErrorCallback(this.callback, 4));
                return Lb.A_2.a;
            case 6:
                xd.c_2 scope7 = this.scope;
                v1_2 state7 = this.state;
                FlowCollectLambdaA flowCollectLambdaA = new FlowCollectLambdaA(state7, null);
                sd.B_2.E(scope7, null, null, flowCollectLambdaA, 3).g0(new ErrorCallback(this.callback, 5));
                return Lb.A_2.a;
            case 7:
                xd.c_2 scope8 = this.scope;
                v1_2 state8 = this.state;
                FlowCollectLambdaB flowCollectLambdaB = new FlowCollectLambdaB(state8, null);
                sd.B_2.E(scope8, null, null, flowCollectLambdaB, 3).g0(new ErrorCallback(this.callback, 6));
                return Lb.A_2.a;
            case 8:
                xd.c_2 scope9 = this.scope;
                v1_2 state9 = this.state;
                FlowCollectLambdaC flowCollectLambdaC = new FlowCollectLambdaC(state9, null);
                sd.B_2.E(scope9, null, null, flowCollectLambdaC, 3).g0(new ErrorCallback(this.callback, 7));
                return Lb.A_2.a;
            case 9:
                xd.c_2 scope10 = this.scope;
                v1_2 state10 = this.state;
                FlowCollectLambdaD flowCollectLambdaD = new FlowCollectLambdaD(state10, null);
                sd.B_2.E(scope10, null, null, flowCollectLambdaD, 3).g0(new ErrorCallback(this.callback, 8));
                return Lb.A_2.a;
            case 10:
                xd.c_2 scope11 = this.scope;
                v1_2 state11 = this.state;
                EventUiCoroutine eventUiCoroutine = new EventUiCoroutine(state11, null);
                sd.B_2.E(scope11, null, null, eventUiCoroutine, 3).g0(new ErrorCallback(this.callback, 9));
                return Lb.A_2.a;
            default:
                xd.c_2 scope12 = this.scope;
                v1_2 state12 = this.state;
                // Default branch for every value not matched above.
                app.sync.SyncCoroutine syncCoroutine = new app.sync.SyncCoroutine(state12, null);
                sd.B_2.E(scope12, null, null, syncCoroutine, 3).g0(new ErrorCallback(this.callback, 10));
                return Lb.A_2.a;
        }
    }
}
