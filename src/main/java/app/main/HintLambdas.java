package app.main;

/**
 * Single holder built once at class load, wrapping ThemeContentLambda.THIRD.
 */
public abstract class HintLambdas {
    public static final T0.a_2 cachedLambda;

    static {
        cachedLambda = new T0.a_2(false, -1069432860, ThemeContentLambda.THIRD);
    }
}
