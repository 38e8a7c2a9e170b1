/*
 * Holds one composable wrapping ScreenContentLambda.Variant7, created once when the class loads.
 */
package app.membership;

public abstract class SupportComposables {
   public static final T0.a_2 composable;

   static {
      ScreenContentLambda lambda = ScreenContentLambda.Variant7;
      composable = new T0.a_2(false, -1630774920, lambda);
   }
}
