/*
 * Holds one composable wrapping ScreenContentLambda.Variant6, built once when the class loads.
 */
package app.membership;

public abstract class AccountComposables {
   public static final T0.a_2 composable;

   static {
      ScreenContentLambda lambda = ScreenContentLambda.Variant6;
      composable = new T0.a_2(false, 1077715931, lambda);
   }
}
