/*
 * Composable lambda that captures a profile, two flags and three callbacks. When invoked with a
 * composer, it renders ProfileScreen.Content with them.
 */
package app.membership;

import com.nortavan.idt.membership.core.User;

public final class ProfileEditScreenLambda implements Yb.n_2 {
   public final User.Profile profile;
   public final boolean isEditable;
   public final boolean isSaving;
   public final Yb.k onEvent;
   public final Yb.a_2 onSave;
   public final Yb.a_2 onBack;

   public ProfileEditScreenLambda(User.Profile profile, boolean isEditable, boolean isSaving, Yb.k onEvent, Yb.a_2 onSave, Yb.a_2 onBack, int flags) {
      this.profile = profile;
      this.isEditable = isEditable;
      this.isSaving = isSaving;
      this.onEvent = onEvent;
      this.onSave = onSave;
      this.onBack = onBack;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      L0.r_2 composer = (L0.r_2)composerArg;
      ((Integer)changed).getClass();
      // The flags passed to Content always come from the fixed value 196609. The incoming changed
      // value is only cast to Integer and does not affect them.
      int updatedFlags = L0.e_2.d0(196609);
      ProfileScreen.INSTANCE.Content(this.profile, this.isEditable, this.isSaving, this.onEvent, this.onSave, this.onBack, composer, updatedFlags);
      return Lb.A_2.a;
   }
}
