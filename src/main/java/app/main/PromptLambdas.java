/*
 * A single untracked ComposableLambdaImpl around ThemeContentLambda's second entry, created once
 * at class load.
 */
package app.main;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PromptLambdas {
    public static final ComposableLambdaImpl cachedLambda;

    static {
        cachedLambda = new ComposableLambdaImpl(-1543301760, false, ThemeContentLambda.Companion.getSECOND());
    }
}
