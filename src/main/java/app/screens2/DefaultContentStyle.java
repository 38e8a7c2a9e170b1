/*
 * Holds one T0.a_2 instance, built once at class load, wrapping ScreenContentLambda.primary.
 */
package app.screens2;

public abstract class DefaultContentStyle {
    public static final T0.a_2 style;

    static {
        ScreenContentLambda screenContentLambda = ScreenContentLambda.primary;
        style = new T0.a_2(false, -529010902, screenContentLambda);
    }
}
