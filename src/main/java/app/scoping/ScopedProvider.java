/*
 * Wraps a ProviderSource so its value is computed lazily and then shared: get uses double-checked
 * locking over the volatile cachedValue, compares it with the UNINITIALIZED sentinel, and clears
 * delegate once a value is stored.
 */
package app.scoping;

/**
 * Memoizes the result of its delegate [ProviderSource] so that all calls to [get] after the first
 * return the same result.
 */
public final class ScopedProvider implements Kb.a_2 {
    public volatile Object cachedValue;
    public volatile ProviderSource delegate;

    public static Kb.a_2 of(ProviderSource delegate) {
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider provider = new ScopedProvider();
        provider.delegate = delegate;
        // Without the sentinel, cachedValue would start as null and get would return null without
        // ever calling the delegate.
        provider.cachedValue = UNINITIALIZED;
        return provider;
    }

    @Override
    public final Object get() {
        Object result = cachedValue;
        Object uninit = UNINITIALIZED;

        if (result == uninit) {
            synchronized (this) {
                result = cachedValue;
                if (result == uninit) {
                    result = delegate.get();
                    // A recursive get from inside delegate.get() re-enters this reentrant monitor
                    // and may already have stored a value; a different result means a circular
                    // dependency, while an identical one is accepted.
                    Object existing = cachedValue;
                    if (existing != uninit && existing != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + existing + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    cachedValue = result;
                    delegate = null;
                }
            }
        }
        return result;
    }

    /**
     * Compared by identity, so any delegate result, including null, can be cached.
     */
    public static final Object UNINITIALIZED = new Object();
}
