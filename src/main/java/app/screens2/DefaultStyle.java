/*
 * Holds one ComposableLambdaImpl, created once at class load, whose body is
 * FAButtonContent.INSTANCE.
 */
package app.screens2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultStyle {
    public static final ComposableLambdaImpl style;

    static {
        FAButtonContent fAButtonContent = FAButtonContent.INSTANCE;
        style = new ComposableLambdaImpl(444379374, false, fAButtonContent);
    }
}
