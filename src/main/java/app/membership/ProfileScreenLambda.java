/*
 * Composable lambda that captures two labels, a hint, an enabled flag and five callbacks. When
 * invoked, it passes all of them, with the composer, to UiHelpers.ProfileEditor.
 */
package app.membership;

import app.net.util.UiHelpers;

public final class ProfileScreenLambda implements Yb.n_2 {
   public final Yb.a_2 onCancel;
   public final Yb.a_2 onConfirm;
   public final boolean enabled;
   public final Yb.a_2 onDismiss;
   public final Yb.a_2 onRetry;
   public final Yb.k onValueChange;
   public final String hint;
   public final String firstLabel;
   public final String secondLabel;

   /**
    * The constructor takes the labels and hint first, then enabled, the value-change callback and
    * the four action callbacks. That is the same order in which invoke forwards them.
    */
   public ProfileScreenLambda(String firstLabel, String secondLabel, String hint, boolean enabled, Yb.k onValueChange, Yb.a_2 onCancel, Yb.a_2 onConfirm, Yb.a_2 onDismiss, Yb.a_2 onRetry, int flags) {
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.hint = hint;
      this.enabled = enabled;
      this.onValueChange = onValueChange;
      this.onCancel = onCancel;
      this.onConfirm = onConfirm;
      this.onDismiss = onDismiss;
      this.onRetry = onRetry;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      L0.r_2 composer = (L0.r_2)composerArg;
      ((Integer)changed).getClass();
      // changed is only cast to Integer; the flags handed to ProfileEditor always come from the
      // fixed value 12779521.
      int updatedFlags = L0.e_2.d0(12779521);
      UiHelpers.ProfileEditor(this.firstLabel, this.secondLabel, this.hint, this.enabled, this.onValueChange, this.onCancel, this.onConfirm, this.onDismiss, this.onRetry, composer, updatedFlags);
      return Lb.A_2.a;
   }
}
