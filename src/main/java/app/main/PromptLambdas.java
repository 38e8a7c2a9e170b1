package app.main;

/**
 * Single holder built once at class load, wrapping ThemeContentLambda.SECOND.
 */
public abstract class PromptLambdas {
    public static final T0.a_2 cachedLambda;

    static {
        cachedLambda = new T0.a_2(false, -1543301760, ThemeContentLambda.SECOND);
    }
}
