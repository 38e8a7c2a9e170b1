/*
 * Returns the serializer for FATicketStatus, read from its cached lazy delegate and cast to the
 * serializer type.
 */
package app.serialization3;

import Ed.d_2;

import com.nortavan.core.content.objects.FATicketStatus;

public final class TicketStatusSerializerAccessor {
   public final d_2 serializer() {
      return (d_2)FATicketStatus.$cachedSerializer$delegate.getValue();
   }
}
