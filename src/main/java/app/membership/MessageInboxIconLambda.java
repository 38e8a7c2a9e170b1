/*
 * Compose content lambda that draws the rounded notifications icon labelled "Message inbox". It
 * takes the vector icon from a static field and builds it from path commands only on the first
 * use. It then passes the icon to the drawing call along with the composer.
 */
package app.membership;

import H0.X_2;
import L0.q0_2;
import e1.O_2;
import j1.L_2;

public final class MessageInboxIconLambda implements Yb.n_2 {
   public static final MessageInboxIconLambda instance = new MessageInboxIconLambda();

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      L0.r_2 composer = (L0.r_2)composerArg;
      // Takes this branch only when the low two bits of changed equal 2 and composer.A() returns
      // true; in every other case the icon is fetched or built and then drawn.
      if ((((Number)changed).intValue() & 3) == 2 && composer.A()) {
         composer.P();
      } else {
         j1.f_2 icon = E7.b_2.d_3;
         // the notifications icon is built once and then cached
         if (icon == null) {
            j1.e_2 builder = new j1.e_2("Rounded.Notifications", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = L_2.a;
            O_2 fill = new O_2(e1.r_2.b);
            q0_2 path = new q0_2(1);
            path.q(12.0F, 22.0F);
            path.k(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.n(-4.0F);
            path.k(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
            path.i();
            path.q(18.0F, 16.0F);
            path.w(-5.0F);
            path.k(0.0F, -3.07F, -1.64F, -5.64F, -4.5F, -6.32F);
            path.o(13.5F, 4.0F);
            path.k(0.0F, -0.83F, -0.67F, -1.5F, -1.5F, -1.5F);
            path.t(-1.5F, 0.67F, -1.5F, 1.5F);
            path.w(0.68F);
            path.j(7.63F, 5.36F, 6.0F, 7.92F, 6.0F, 11.0F);
            path.w(5.0F);
            path.p(-1.29F, 1.29F);
            path.k(-0.63F, 0.63F, -0.19F, 1.71F, 0.7F, 1.71F);
            path.n(13.17F);
            path.k(0.89F, 0.0F, 1.34F, -1.08F, 0.71F, -1.71F);
            path.o(18.0F, 16.0F);
            path.i();
            j1.e_2.b(builder, path.b, fill, 1.0F, 1.0F, 1.0F, 2, 1.0F);
            icon = builder.c();
            // Stored back into the shared static field, so later invocations and any other reader
            // of that field reuse the same icon object.
            E7.b_2.d_3 = icon;
         }

         X_2.b(icon, "Message inbox", null, 0L, composer, 48, 12);
      }

      return Lb.A_2.a;
   }
}
