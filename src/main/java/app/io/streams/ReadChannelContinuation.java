/*
 * Keeps the locals of a suspended ChannelFunctions.readChannel call. When resumed, it records the
 * result and re-enters readChannel with null arguments and this object as the continuation.
 */
package app.io.streams;

import io.ktor.utils.io.u_2;

public final class ReadChannelContinuation extends Rb.c_2 {
   public java.lang.Object buffer;
   public u_2 channel;
   public int stateBits;
   public java.lang.Object value;
   public java.lang.Object result;

   public ReadChannelContinuation(Pb.e_2 completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as resuming the suspended function
      this.stateBits |= Integer.MIN_VALUE;
      return ChannelFunctions.readChannel(null, null, this);
   }
}
