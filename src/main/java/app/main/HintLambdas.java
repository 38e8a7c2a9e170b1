/*
 * Holds one ComposableLambdaImpl, created once at class load around ThemeContentLambda's third
 * entry and left untracked, for reuse.
 */
package app.main;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class HintLambdas {
    public static final ComposableLambdaImpl cachedLambda;

    static {
        cachedLambda = new ComposableLambdaImpl(-1069432860, false, ThemeContentLambda.Companion.getTHIRD());
    }
}
