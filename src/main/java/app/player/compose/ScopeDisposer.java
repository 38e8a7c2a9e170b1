package app.player.compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import app.player.PlayerConfig;

import kotlinx.coroutines.Job;

public final class ScopeDisposer implements DisposableEffectResult {
    public final int kind;
    public final MutableState stateHolder;

    public ScopeDisposer(MutableState mutableState, int kind) {
        this.kind = kind;
        this.stateHolder = mutableState;
    }

    @Override
    public final void dispose() {
        MutableState mutableState = this.stateHolder;
        // Kind 0 holds a Job: it is cancelled before its reference is cleared, so it cannot be
        // lost while still running. Any other kind only clears a non-null held value.
        switch (this.kind) {
            case 0:
                Job job = (Job) mutableState.getValue();
                if (job != null) {
                    job.cancel(null);
                }
                mutableState.setValue(null);
                return;
            default:
                if (mutableState.getValue() != null) {
                    mutableState.setValue(null);
                    return;
                }
                return;
        }
    }
}
