/*
 * Exposes the shared MembershipClient's two state flows along with Compose-observable first and
 * last name fields, both starting as empty strings. Construction requires the client to be set
 * already, and it ends by launching a refresh task in the view model scope.
 */
package app.membership;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;
import app.ui4.AnimatedVisibilityHost;
import com.nortavan.idt.membership.core.MembershipClient;
import kotlinx.coroutines.flow.StateFlow;

public final class ProfileViewModel extends ViewModel {
   public final AnimatedVisibilityHost actions;
   public final MutableState<String> firstName;
   public final MutableState<String> lastName;
   public final MembershipClient membership;
   public final StateFlow membershipFlow;
   public final StateFlow stateFlow;

   public ProfileViewModel() {
      MembershipClient client = MembershipClient.instance;
      // Constructing this before MembershipClient.instance is set fails at once with
      // IllegalAccessError, so no field is left half initialised.
      if (client == null) {
         throw new IllegalAccessError("FAMembership not initialized through create().");
      } else {
         this.membership = client;
         this.membershipFlow = this.membership.membershipFlow;
         this.stateFlow = this.membership.stateFlow;
         // Under structural equality, writing a string equal to the current value does not count
         // as a state change.
         SnapshotMutationPolicy policy = androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy();
         this.firstName = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", policy);
         this.lastName = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", policy);
         this.actions = new AnimatedVisibilityHost();
         // Launched last so that the task can rely on firstName, lastName and actions already
         // being initialised.
         kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileRefreshTask(this));
      }
   }
}
