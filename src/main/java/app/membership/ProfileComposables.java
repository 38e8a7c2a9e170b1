/*
 * Holds one composable wrapping ScreenContentLambda.Variant5, created once when the class loads.
 */
package app.membership;

public abstract class ProfileComposables {
   public static final T0.a_2 composable;

   static {
      ScreenContentLambda lambda = ScreenContentLambda.Variant5;
      composable = new T0.a_2(false, 883698742, lambda);
   }
}
