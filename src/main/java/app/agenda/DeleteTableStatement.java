/*
 * Supplies the SQL for a Room shared statement that deletes every row from one table picked by
 * tableId.
 */
package app.agenda;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteTableStatement extends SharedSQLiteStatement {
   /**
    * Chooses the table; 0 to 17 map to the named tables in the switch below.
    */
   public final int tableId;

   public DeleteTableStatement(RoomDatabase database, int tableId) {
      super(database);
      this.tableId = tableId;
   }

   @Override
   public final String createQuery() {
      // The text depends only on tableId, which is final, so each instance always yields the same
      // statement.
      switch(this.tableId) {
         case 0:
            return "DELETE FROM annotations";
         case 1:
            return "DELETE FROM areas";
         case 2:
            return "DELETE FROM artists";
         case 3:
            return "DELETE FROM days";
         case 4:
            return "DELETE FROM experiences";
         case 5:
            return "DELETE FROM favorites";
         case 6:
            return "DELETE FROM infoCategories";
         case 7:
            return "DELETE FROM info";
         case 8:
            return "DELETE FROM merchandise";
         case 9:
            return "DELETE FROM news";
         case 10:
            return "DELETE FROM performances";
         case 11:
            return "DELETE FROM reviews";
         case 12:
            return "DELETE FROM scheduled";
         case 13:
            return "DELETE FROM sitemaps";
         case 14:
            return "DELETE FROM static";
         case 15:
            return "DELETE FROM ticketCategories";
         case 16:
            return "DELETE FROM tickets";
         case 17:
            return "DELETE FROM videos";
         // The default covers every value outside 0 to 17, such as 18, -1 or 99, so every tableId
         // yields a query, and any of those values empties wishlist.
         default:
            return "DELETE FROM wishlist";
      }
   }
}
