/*
 * Continuation for ConfigFetcher.fetch: invokeSuspend saves the value it was resumed with, flags
 * label, and calls fetch again with this same object, which carries label, fetcherState and
 * cachedValue between suspensions.
 */
package session.config;

import Rb.c_2;

import app.map.ui.MapState;

public final class ConfigFetchContinuation extends c_2 {
    public int label;
    public MapState fetcherState;
    public Object result;
    public final ConfigFetcher fetcher;
    public Object cachedValue;

    public ConfigFetchContinuation(final ConfigFetcher fetcher, final c_2 completion) {
        super(completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetch(this);
    }
}
