/*
 * Runs one of five repository coroutines chosen by kind. Each invoke builds a fresh coroutine
 * object for the repository and passes it with the scope to sd.B_2.E. It then calls g0 on the
 * result with a StateSetter holding the navigator and a code for that kind.
 */
package app.screens2;

import app.coroutines.LoadCoroutine;
import app.coroutines.ResetCoroutine;
import app.coroutines.SyncCoroutine;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionLauncher implements Function0 {
    /**
     * Kinds 0 to 3 select refresh, clear, load and sync; any other value, including a negative
     * one, runs the reset branch.
     */
    public final int kind;
    public final xd.c_2 scope;
    public final s0.d_2 repository;
    public final L0.i0_2 navigator;

    public ActionLauncher(xd.c_2 scope, s0.d_2 repository, L0.i0_2 navigator, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                RefreshCoroutine job = new RefreshCoroutine(repository, null);
                // Codes per branch are refresh 1, clear 2, load 8, sync 6 and reset 7; each
                // coroutine gets null as its continuation.
                sd.B_2.E(scope, null, null, job, 3).g0(new StateSetter(navigator, 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ClearCoroutine job = new ClearCoroutine(repository, null);
                sd.B_2.E(scope, null, null, job, 3).g0(new StateSetter(navigator, 2));
                return Unit.INSTANCE;
            }
            case 2: {
                LoadCoroutine job = new LoadCoroutine(repository, null);
                sd.B_2.E(scope, null, null, job, 3).g0(new StateSetter(navigator, 8));
                return Unit.INSTANCE;
            }
            case 3: {
                SyncCoroutine job = new SyncCoroutine(repository, null);
                sd.B_2.E(scope, null, null, job, 3).g0(new StateSetter(navigator, 6));
                return Unit.INSTANCE;
            }
            default: {
                ResetCoroutine job = new ResetCoroutine(repository, null);
                sd.B_2.E(scope, null, null, job, 3).g0(new StateSetter(navigator, 7));
                return Unit.INSTANCE;
            }
        }
    }
}
