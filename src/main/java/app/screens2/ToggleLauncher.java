/*
 * Launches a ToggleCoroutine on the repository with a state derived from flag. It then attaches
 * ChoiceLambda variant 4, holding the same state and the navigator, to the result of sd.B_2.E.
 */
package app.screens2;

import app.ui.ChoiceLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ToggleLauncher implements Function0 {
    public final boolean flag;
    public final xd.c_2 scope;
    public final s0.d_2 repository;
    public final L0.i0_2 navigator;

    public ToggleLauncher(boolean flag, xd.c_2 scope, s0.d_2 repository, L0.i0_2 navigator) {
        this.flag = flag;
        this.scope = scope;
        this.repository = repository;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // flag true gives state 2, false gives 1.
        int state = flag ? 2 : 1;
        ToggleCoroutine job = new ToggleCoroutine(repository, state, null);
        sd.B_2.E(scope, null, null, job, 3).g0(new ChoiceLambda(state, navigator, 4));
        return Unit.INSTANCE;
    }
}
