/*
 * Returns the FAEventSerializer singleton on every call to serializer.
 */
package app.serialization3;

import Ed.d_2;

public final class CompanionSerializer {
   public final d_2 serializer() {
      return FAEventSerializer.INSTANCE;
   }
}
