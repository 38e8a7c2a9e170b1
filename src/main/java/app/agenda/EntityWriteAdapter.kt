/*
 * Builds and fills Room's UPDATE and DELETE statements for six entity tables from a single
 * adapter, with the constructor's kind choosing both the SQL text and how an entity is bound. Room
 * prepares the statement from createQuery, then calls bind for each entity before executing it, so
 * the placeholder order in each query string must match the bind indices for the same kind. Kind 0
 * updates sitemaps; kinds 1, 3, 5, 7 and 9 delete by id from static, ticketCategories, tickets,
 * videos and wishlist; kinds 2, 4, 6 and 8 update those same tables in that order; every other
 * value updates wishlist.
 */
package app.agenda

import androidx.room.RoomDatabase
import androidx.room.EntityDeletionOrUpdateAdapter
import app.database.entities.Sitemap
import app.database.entities.Static
import app.database.entities.Ticket
import app.database.entities.TicketCategory
import app.database.entities.Video
import app.database.entities.Wishlist
import app.settings.JsonSerializers
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * kind is fixed for the adapter's life, so one instance serves exactly one table and one
 * operation. bind casts its entity to the class that kind expects, so passing a different entity
 * type throws ClassCastException.
 */
class EntityWriteAdapter(database: RoomDatabase, val kind: Int):
    EntityDeletionOrUpdateAdapter<Any>(database) {

    /**
     * Each UPDATE lists id both in SET and in WHERE. bind writes the same id to both, so the row
     * keeps its key while every other listed column is overwritten. Any kind outside 0 to 9,
     * including negative values, falls to the wishlist update.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "UPDATE `sitemaps` SET `id` = ?,`name` = ?,`boundary` = ?,`styleUrl` " +
                "= ?,`imageUrl` = ?,`tilesetId` = ?,`sort` = ? WHERE `id` = ?"
        1 -> "DELETE FROM `static` WHERE `id` = ?"
        2 -> "UPDATE `static` SET `id` = ?,`privacy` = ?,`about` = ? WHERE `id` = ?"
        3 -> "DELETE FROM `ticketCategories` WHERE `id` = ?"
        4 -> "UPDATE `ticketCategories` SET `id` = ?,`title` = ?,`sort` = ? WHERE `id` = ?"
        5 -> "DELETE FROM `tickets` WHERE `id` = ?"
        6 -> "UPDATE `tickets` SET `id` = ?,`title` = ?,`content` = ?,`price` = ?" +
                ",`sort` = ?,`status` = ?,`from` = ?,`categoryId` = ? WHERE `id` = ?"
        7 -> "DELETE FROM `videos` WHERE `id` = ?"
        8 -> "UPDATE `videos` SET `id` = ?,`title` = ?,`youtubeId` = ?,`avatar` = ?," +
                "`type` = ?,`date` = ?,`sort` = ? WHERE `id` = ?"
        9 -> "DELETE FROM `wishlist` WHERE `id` = ?"
        else -> "UPDATE `wishlist` SET `id` = ?,`itemId` = ?,`quantity` = ?,`size` = ?" +
                " WHERE `id` = ?"
    }

    /**
     * Indices are 1-based and follow the ? order of createQuery for the same kind. For example,
     * kind 4 binds id to 1, title to 2, sort to 3 and id again to 4 for the WHERE clause. Nullable
     * fields get bindNull rather than being skipped, so every placeholder has a value.
     */
    override fun bind(statement: SupportSQLiteStatement, v: Any) = when (kind) {
        0 -> {
            v as Sitemap
            statement.bindLong(1, v.id.toLong())
            statement.bindString(2, v.name)
            // The boundary object is stored as a JSON string produced with the Boundary
            // serializer. SitemapQueryCallable decodes it with the same serializer, so both must
            // change together.
            statement.bindString(3, JsonSerializers.encode(
                com.nortavan.core.database.entities.Sitemap.Boundary.serializer(),
                v.boundary))
            val _tmpStyleUrl = v.styleUrl
            if (_tmpStyleUrl == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, _tmpStyleUrl)
            }
            val _tmpImageUrl = v.imageUrl
            if (_tmpImageUrl == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, _tmpImageUrl)
            }
            val _tmpTilesetId = v.tilesetId
            if (_tmpTilesetId == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, _tmpTilesetId)
            }
            statement.bindLong(7, v.sort.toLong())
            // The eighth value fills WHERE `id`, repeating the key bound at index 1.
            statement.bindLong(8, v.id.toLong())
        }
        1 -> {
            // Delete kinds bind only the id because their statements have a single placeholder.
            v as Static
            statement.bindLong(1, v.id.toLong())
        }
        2 -> {
            v as Static
            statement.bindLong(1, v.id.toLong())
            val _tmpPrivacy = v.privacy
            if (_tmpPrivacy == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, _tmpPrivacy)
            }
            val _tmpAbout = v.about
            if (_tmpAbout == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, _tmpAbout)
            }
            statement.bindLong(4, v.id.toLong())
        }
        3 -> {
            v as TicketCategory
            statement.bindLong(1, v.id.toLong())
        }
        4 -> {
            v as TicketCategory
            statement.bindLong(1, v.id.toLong())
            statement.bindString(2, v.title)
            statement.bindLong(3, v.sort.toLong())
            statement.bindLong(4, v.id.toLong())
        }
        5 -> {
            v as Ticket
            statement.bindLong(1, v.id.toLong())
        }
        6 -> {
            v as Ticket
            statement.bindLong(1, v.id.toLong())
            statement.bindString(2, v.title)
            val _tmpContent = v.content
            if (_tmpContent == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, _tmpContent)
            }
            // The value comes before the index in this binder.
            statement.bindDouble(4, v.price.toDouble())
            // The fifth through ninth values fill sort, status, from, categoryId and the WHERE id,
            // in that order.
            statement.bindLong(5, v.sort.toLong())
            // The status enum is stored by its name, so renaming an enum constant changes the
            // stored text and must be matched by whatever reads this column.
            statement.bindString(6, v.status.name)
            // The boolean from is stored as 1 for true and 0 for false.
            statement.bindLong(7, if (v.from) 1L else 0L)
            statement.bindLong(8, v.categoryId.toLong())
            statement.bindLong(9, v.id.toLong())
        }
        7 -> {
            v as Video
            statement.bindLong(1, v.id.toLong())
        }
        8 -> {
            v as Video
            statement.bindLong(1, v.id.toLong())
            statement.bindString(2, v.title)
            statement.bindString(3, v.youtubeId)
            val _tmpAvatar = v.avatar
            if (_tmpAvatar == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, _tmpAvatar)
            }
            val _tmpType = v.type
            if (_tmpType == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, _tmpType)
            }
            // A non-null date is stored as its time value in a Long column, and a null date stays
            // NULL.
            val _tmp: Long? = v.date?.let { it.time }
            if (_tmp == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, _tmp)
            }
            statement.bindLong(7, v.sort.toLong())
            statement.bindLong(8, v.id.toLong())
        }
        9 -> {
            v as Wishlist
            statement.bindLong(1, v.id.toLong())
        }
        else -> {
            v as Wishlist
            statement.bindLong(1, v.id.toLong())
            statement.bindLong(2, v.itemId.toLong())
            statement.bindLong(3, v.quantity.toLong())
            // size is bound directly as a string, with no NULL branch.
            statement.bindString(4, v.size)
            statement.bindLong(5, v.id.toLong())
        }
    }
}
