/*
 * Two cached T0.a_2 values built once at class load: one wraps ThemeContentLambda's first entry,
 * the other ScreenContentLambda.INSTANCE.
 */
package app.main;

public abstract class ScreenLambdas {
    public static final T0.a_2 cachedLambda;

    public static final T0.a_2 cachedLambdaAlt;

    static {
        cachedLambda = new T0.a_2(false, 693236192, ThemeContentLambda.Companion.getFIRST());
        cachedLambdaAlt = new T0.a_2(false, -641850026, app.main.ScreenContentLambda.INSTANCE);
    }
}
