package app.player.compose;

import runtime.Disposable;
import runtime.MutableState;

import app.player.PlayerConfig;

import holder.HeldValue;

import concurrent.Job;

public final class ScopeDisposer implements Disposable {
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
        // lost while still running. Any other kind only clears a non-null HeldValue.
        switch (this.kind) {
            case 0:
                // Reading the field makes sure the screens class is initialised.
                PlayerConfig config = MediaPlayerScreens.defaultConfig;
                Job job = (Job) mutableState.getValue();
                if (job != null) {
                    job.cancel(null);
                }
                mutableState.setValue(null);
                return;
            default:
                if (((HeldValue) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                    return;
                }
                return;
        }
    }
}
