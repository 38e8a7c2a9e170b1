/*
 * Holds the saved locals and resume state of a suspended call to the owner's handle method. When
 * resumed, it stores the result, sets the resume flag and re-enters handle with this object as its
 * continuation.
 */
package app.io.streams;

import io.ktor.utils.io.u_2;

import java.util.Iterator;

public final class HandlerContinuation extends Rb.c_2 {
   public java.lang.Object element;
   public int stateBits;
   public final EqualityUtil this$0;
   public Iterator iterator;
   public u_2 channel;
   public java.lang.Object value;
   public java.lang.Object result;

   public HandlerContinuation(EqualityUtil owner, Rb.c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as resuming the suspended function
      this.stateBits |= Integer.MIN_VALUE;
      return this.this$0.handle(null, this);
   }
}
