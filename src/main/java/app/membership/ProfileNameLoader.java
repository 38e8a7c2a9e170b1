/*
 * Coroutine body that takes a User value and copies the profile's first and last names into the
 * owning ProfileViewModel's Compose state. create makes a fresh instance for each value and keeps
 * the value in L$0. invoke then runs the body at once, and the body never suspends.
 */
package app.membership;

import com.nortavan.idt.membership.core.User;

public final class ProfileNameLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object L$0;
   public final ProfileViewModel this$0;

   public ProfileNameLoader(ProfileViewModel viewModel, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.this$0 = viewModel;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      ProfileNameLoader loader = new ProfileNameLoader(this.this$0, continuation);
      loader.L$0 = value;
      return loader;
   }

   @Override
   public final Object invoke(Object user, Object continuation) {
      return ((ProfileNameLoader)this.create((User)user, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resume value carries a failure, before any view model state is touched.
      kotlin.ResultKt.throwOnFailure(result);
      Object current = this.L$0;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      User user = (User)current;
      // A null user returns at once and leaves both names as they were.
      if (user == null) {
         return unit;
      } else {
         User.Profile profile = user.getProfile();
         ProfileViewModel viewModel = this.this$0;
         if (profile != null) {
            String firstName = profile.getFirstName();
            // Each name is written only when it is non-null. For example, a profile with a first
            // name but no last name updates firstName and keeps the previous lastName.
            if (firstName != null) {
               viewModel.firstName.setValue(firstName);
            }
         }

         // The profile is fetched from the user a second time for the last name, and a null
         // profile skips the update here too.
         profile = user.getProfile();
         if (profile != null) {
            String lastName = profile.getLastName();
            if (lastName != null) {
               viewModel.lastName.setValue(lastName);
            }
         }

         return unit;
      }
   }
}
