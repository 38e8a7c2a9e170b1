package app.membership;

import L0.W_2;
import L0.l0_2;
import androidx.lifecycle.b0_2;
import app.ui4.AnimatedVisibilityHost;
import com.nortavan.idt.membership.core.MembershipClient;
import vd.j0_2;

public final class ProfileViewModel extends b0_2 {
   public final AnimatedVisibilityHost actions;
   public final l0_2 firstName;
   public final l0_2 lastName;
   public final MembershipClient membership;
   public final j0_2 membershipFlow;
   public final j0_2 stateFlow;

   public ProfileViewModel() {
      MembershipClient client = MembershipClient.instance;
      // MembershipClient.instance must already be set; otherwise construction fails with
      // IllegalAccessError.
      if (client == null) {
         throw new IllegalAccessError("FAMembership not initialized through create().");
      } else {
         this.membership = client;
         this.membershipFlow = this.membership.membershipFlow;
         this.stateFlow = this.membership.stateFlow;
         W_2 policy = W_2.f;
         // Both names start empty until the refresh task fills them.
         this.firstName = L0.e_2.R("", policy);
         this.lastName = L0.e_2.R("", policy);
         this.actions = new AnimatedVisibilityHost();
         // The refresh task starts as soon as the view model is built.
         sd.B_2.E(androidx.lifecycle.W_2.j(this), null, null, new ProfileRefreshTask(this, null), 3);
      }
   }
}
