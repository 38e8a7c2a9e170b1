package session.config;

import Rb.c_2;

/**
 * Keeps the state of a suspended owner.load call. Resuming hands this same object back to load.
 */
public final class FetchContinuation extends c_2 {
    public int label;
    public ConfigSource fetcher;
    public Object result;
    public final ConfigSource owner;

    public FetchContinuation(final ConfigSource owner, final c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
