/*
 * Holds six composables created once at class load, each built with false and its own fixed
 * integer key. The first five wrap ScreenContentLambda Variant0 to Variant4 in order.
 */
package app.membership;

public abstract class ScreenComposables {
   public static final T0.a_2 composableFive;
   public static final T0.a_2 composableFour;
   public static final T0.a_2 composableOne;
   public static final T0.a_2 composableSix;
   public static final T0.a_2 composableThree;
   public static final T0.a_2 composableTwo;

   static {
      ScreenContentLambda lambda;
      lambda = ScreenContentLambda.Variant0;
      composableOne = new T0.a_2(false, 1510752369, lambda);
      lambda = ScreenContentLambda.Variant1;
      composableTwo = new T0.a_2(false, 2030003048, lambda);
      lambda = ScreenContentLambda.Variant2;
      composableThree = new T0.a_2(false, 1654169577, lambda);
      lambda = ScreenContentLambda.Variant3;
      composableFour = new T0.a_2(false, -920416116, lambda);
      lambda = ScreenContentLambda.Variant4;
      composableFive = new T0.a_2(false, -1649618307, lambda);
      // composableSix is the only entry here that is not backed by a ScreenContentLambda variant;
      // it uses the shared MessageInboxIconLambda instance.
      composableSix = new T0.a_2(false, -2015651208, MessageInboxIconLambda.instance);
   }
}
