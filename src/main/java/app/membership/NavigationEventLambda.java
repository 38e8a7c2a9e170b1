/*
 * No-argument callback that forwards one of four account event singletons to a stored one-argument
 * callback and then returns Unit. The destination index fixed at construction chooses the event.
 */
package app.membership;

import app.account.FirstAccountEvent;
import app.account.FourthAccountEvent;
import app.account.SecondAccountEvent;
import app.account.ThirdAccountEvent;

public final class NavigationEventLambda implements kotlin.jvm.functions.Function0 {
   /**
    * Index 0 to 3 selects FirstAccountEvent through FourthAccountEvent, in that order.
    */
   public final int destination;
   public final kotlin.jvm.functions.Function1 callback;

   public NavigationEventLambda(int destination, kotlin.jvm.functions.Function1 callback) {
      this.destination = destination;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      switch(this.destination) {
      case 0:
         FirstAccountEvent first = FirstAccountEvent.INSTANCE;
         this.callback.invoke(first);
         return kotlin.Unit.INSTANCE;
      case 1:
         SecondAccountEvent second = SecondAccountEvent.INSTANCE;
         this.callback.invoke(second);
         return kotlin.Unit.INSTANCE;
      case 2:
         ThirdAccountEvent third = ThirdAccountEvent.INSTANCE;
         this.callback.invoke(third);
         return kotlin.Unit.INSTANCE;
      case 3:
         FourthAccountEvent fourth = FourthAccountEvent.INSTANCE;
         this.callback.invoke(fourth);
         return kotlin.Unit.INSTANCE;
      // Any destination outside 0 to 3, such as -1 or 4, passes null to the callback instead of
      // throwing.
      default:
         this.callback.invoke((Object)null);
         return kotlin.Unit.INSTANCE;
      }
   }
}
