/*
 * Connects Room's open helper to this database: table creation and validation go to TypedHolder,
 * while drop, create and open events are passed on to the callbacks registered on the database.
 */
package delegates

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.TypedHolder
import com.nortavan.core.database.FADatabase_Impl

/**
 * The open-helper delegate of FADatabase_Impl: creates the 22 tables (TypedHolder), drops them,
 * validates them on open, and carries the schema's identity hash.
 */
class DatabaseDelegate(version: Int, @JvmField val database: FADatabase_Impl) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        TypedHolder.createTables(db)
    }

    /**
     * Drops each name in TABLES and then tells every drop callback about the destructive
     * migration; a table that is created but missing from TABLES would survive the drop.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        for (table in TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `$table`")
        }
        // A null callback list means no callbacks are notified.
        FADatabase_Impl.getCallbacksForDrop(database)?.forEach { (it as androidx.room.RoomDatabase.Callback).onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        FADatabase_Impl.getCallbacksForCreate(database)?.forEach { (it as androidx.room.RoomDatabase.Callback).onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        FADatabase_Impl.setDatabase(database, db)
        // The schema declares foreign keys with ON DELETE CASCADE; SQLite applies them only
        // when they are switched on for the connection.
        db.execSQL("PRAGMA foreign_keys = ON")
        FADatabase_Impl.initInvalidationTracker(database, db)
        FADatabase_Impl.getCallbacksForOpen(database)?.forEach { (it as androidx.room.RoomDatabase.Callback).onOpen(db) }
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Runs before any migration step, so Room's FTS sync triggers are gone while tables
        // change.
        androidx.room.util.dropFtsSyncTriggers(db)
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        TypedHolder.validateTables(db)

    companion object {
        const val IDENTITY_HASH = "9ec0c78e28fa865c416ba5268421d2f4"

        // Twenty-two names, the same count as the tables the class comment gives for TypedHolder.
        private val TABLES = listOf(
            "annotations", "annotationsJunction", "areas", "areasJunction", "artists", "days",
            "experiences", "favorites", "info", "infoCategories", "merchandise", "news",
            "performances", "performancesJunction", "reviews", "scheduled", "sitemaps", "static",
            "tickets", "ticketCategories", "videos", "wishlist",
        )
    }
}
