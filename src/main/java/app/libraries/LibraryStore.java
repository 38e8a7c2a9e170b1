/*
 * Holds one set of entries, created empty whatever mode is passed, plus a volatile static instance
 * reference.
 */
package app.libraries;

import java.util.HashSet;

public final class LibraryStore {
   public static volatile LibraryStore instance;
   public final HashSet entries;

   public LibraryStore(int mode) {
      switch(mode) {
      case 1:
         HashSet s = new HashSet();
         this.entries = s;
         return;
      default:
         this.entries = new HashSet();
      }
   }
}
