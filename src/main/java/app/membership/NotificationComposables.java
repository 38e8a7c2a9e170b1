/*
 * Holds three composables built once at class load. They wrap ScreenContentLambda Variant8,
 * Variant9 and Variant10, assigned to composableOne, composableTwo and composableThree in that
 * order.
 */
package app.membership;

public abstract class NotificationComposables {
   public static final T0.a_2 composableOne;
   public static final T0.a_2 composableThree;
   public static final T0.a_2 composableTwo;

   static {
      ScreenContentLambda lambda = ScreenContentLambda.Variant8;
      composableOne = new T0.a_2(false, -333210430, lambda);
      lambda = ScreenContentLambda.Variant9;
      composableTwo = new T0.a_2(false, -1040033604, lambda);
      lambda = ScreenContentLambda.Variant10;
      composableThree = new T0.a_2(false, 1539881451, lambda);
   }
}
