package app.agenda

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import app.database.entities.AnnotationJunction
import app.database.entities.Area
import app.database.entities.AreaDayJunction
import app.database.entities.Artist
import app.database.entities.Day
import app.database.entities.Experience
import app.database.entities.Favorite
import app.database.entities.InfoCategory
import app.database.entities.InfoItem
import app.database.entities.Merchandise
import app.database.entities.News
import app.database.entities.Performance
import app.database.entities.PerformanceArtistJunction
import app.database.entities.Review
import app.database.entities.Note
import app.database.entities.Sitemap
import app.settings.JsonSerializers
import com.nortavan.core.database.entities.Annotation
import androidx.sqlite.db.SupportSQLiteStatement

// One delete/update adapter for all entity tables; statementKind picks the SQL and how the entity is bound.
class MultiTableDeleteUpdateAdapter(
    database: RoomDatabase,
    val statementKind: Int,
) : EntityDeletionOrUpdateAdapter<Any>(database) {
    /**
     * Room gets the SQL text for the statement it compiles from here. Each statementKind yields
     * one fixed string. For the same kind, bind must fill exactly that string's ? placeholders, in
     * their order.
     */
    override fun createQuery(): String {
        // Kinds 0 to 28 each name one table and one operation. Every other value falls to the else
        // branch and deletes from sitemaps, including negatives and anything above 28. So an
        // out-of-range kind runs a sitemap delete instead of failing here.
        return when (statementKind) {
            0 -> "DELETE FROM `annotations` WHERE `id` = ?"
            1 -> "DELETE FROM `annotationsJunction` WHERE `sitemapId` = ? AND `annotationId` = ?"
            // OR IGNORE makes SQLite skip a row whose update would break a UNIQUE or primary-key
            // constraint, and it raises no error. The two ids serve as both the new values and the
            // WHERE key.
            2 -> "UPDATE OR IGNORE `annotationsJunction` SET `sitemapId` = ?,`annotationId` = ? WHERE `sitemapId` = ? AND `annotationId` = ?"
            // Every UPDATE here lists id in SET and again in WHERE. Bind fills both from the same
            // entity id, so the row is found by that id and its key value is written back
            // unchanged.
            3 -> "UPDATE `annotations` SET `id` = ?,`name` = ?,`category` = ?,`coordinate` = ?,`icon` = ?,`infoView` = ? WHERE `id` = ?"
            4 -> "DELETE FROM `areas` WHERE `id` = ?"
            5 -> "DELETE FROM `areasJunction` WHERE `areaId` = ? AND `dayId` = ?"
            // OR ABORT is SQLite's default conflict behavior: a constraint violation aborts this
            // statement and undoes its changes. This differs from the OR IGNORE used for
            // annotation junctions in kind 2.
            6 -> "UPDATE OR ABORT `areasJunction` SET `areaId` = ?,`dayId` = ? WHERE `areaId` = ? AND `dayId` = ?"
            7 -> "UPDATE `areas` SET `id` = ?,`name` = ?,`genre` = ?,`sort` = ? WHERE `id` = ?"
            8 -> "DELETE FROM `artists` WHERE `id` = ?"
            9 -> "UPDATE `artists` SET `id` = ?,`name` = ?,`avatar` = ?,`isMC` = ? WHERE `id` = ?"
            10 -> "DELETE FROM `days` WHERE `id` = ?"
            11 -> "UPDATE `days` SET `id` = ?,`name` = ?,`date` = ?,`dateFormat` = ?,`startTime` = ?,`endTime` = ?,`isDefault` = ? WHERE `id` = ?"
            12 -> "DELETE FROM `experiences` WHERE `id` = ?"
            // `from` is an SQL keyword, so the backticks are what keep it parsed as a column name.
            13 -> "UPDATE `experiences` SET `id` = ?,`name` = ?,`content` = ?,`price` = ?,`image` = ?,`from` = ?,`ticketsOnly` = ?,`storeLink` = ?,`sort` = ? WHERE `id` = ?"
            14 -> "DELETE FROM `favorites` WHERE `id` = ?"
            15 -> "DELETE FROM `infoCategories` WHERE `id` = ?"
            // `group` is also an SQL keyword and needs its backticks to stay a column name.
            16 -> "UPDATE `infoCategories` SET `id` = ?,`title` = ?,`group` = ?,`groupSort` = ?,`groupTitle` = ?,`sort` = ? WHERE `id` = ?"
            17 -> "DELETE FROM `info` WHERE `id` = ?"
            18 -> "UPDATE `info` SET `id` = ?,`title` = ?,`content` = ?,`sort` = ?,`categoryId` = ? WHERE `id` = ?"
            19 -> "DELETE FROM `merchandise` WHERE `id` = ?"
            20 -> "UPDATE `merchandise` SET `id` = ?,`articleId` = ?,`name` = ?,`content` = ?,`images` = ?,`price` = ?,`sizes` = ?,`gender` = ?,`shopLink` = ?,`sort` = ? WHERE `id` = ?"
            21 -> "DELETE FROM `news` WHERE `id` = ?"
            22 -> "UPDATE `news` SET `id` = ?,`title` = ?,`content` = ?,`thumbnail` = ?,`avatar` = ?,`type` = ?,`date` = ? WHERE `id` = ?"
            23 -> "DELETE FROM `performances` WHERE `id` = ?"
            24 -> "DELETE FROM `performancesJunction` WHERE `performanceId` = ? AND `artistId` = ?"
            25 -> "UPDATE `performances` SET `id` = ?,`name` = ?,`avatar` = ?,`startTime` = ?,`endTime` = ?,`hasTime` = ?,`sort` = ?,`billingSort` = ?,`isMC` = ?,`areaId` = ?,`dayId` = ? WHERE `id` = ?"
            26 -> "DELETE FROM `reviews` WHERE `id` = ?"
            27 -> "UPDATE `reviews` SET `id` = ?,`event` = ?,`date` = ?,`content` = ?,`name` = ?,`avatar` = ? WHERE `id` = ?"
            // Rows in scheduled are keyed by performanceId rather than id, so kind 28 removes the
            // row belonging to one performance.
            28 -> "DELETE FROM `scheduled` WHERE `performanceId` = ?"
            else -> "DELETE FROM `sitemaps` WHERE `id` = ?"
        }
    }

    /**
     * Fills the compiled statement from one entity. Placeholder indexes start at 1 and follow the
     * order of ? in the createQuery string for the same kind. The entity is cast to the class that
     * kind expects, so an entity of another class throws ClassCastException before anything is
     * bound.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // These branches must mirror the when in createQuery kind for kind. The else branch here
        // also catches every kind outside 0 to 28 and expects a Sitemap.
        when (statementKind) {
            // The fully qualified name is needed because the imported Annotation refers to the
            // class in com.nortavan.core.database.entities, whose Coordinate serializer kind 3
            // uses. Int ids are widened with toLong for bindLong, and widening cannot overflow.
            0 -> {
                (entity as app.database.entities.Annotation).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            1 -> {
                (entity as AnnotationJunction).let {
                    statement.bindLong(1, it.sitemapId.toLong())
                    statement.bindLong(2, it.annotationId.toLong())
                }
            }
            // Positions 1 and 2 are the SET values and positions 3 and 4 the WHERE key, all bound
            // from the same two fields. The row matched is therefore the one whose pair equals the
            // entity's, and that pair is written back as it was.
            2 -> {
                (entity as AnnotationJunction).let {
                    statement.bindLong(1, it.sitemapId.toLong())
                    statement.bindLong(2, it.annotationId.toLong())
                    statement.bindLong(3, it.sitemapId.toLong())
                    statement.bindLong(4, it.annotationId.toLong())
                }
            }
            // Six SET values are bound, then the id again at position 7 for the WHERE clause,
            // giving seven placeholders in all.
            3 -> {
                (entity as app.database.entities.Annotation).let {
                    statement.bindLong(1, it.id.toLong())
                    statement.bindString(2, it.name)
                    statement.bindString(3, it.category)
                    // The coordinate object is stored as one JSON string encoded through
                    // JsonSerializers with the Coordinate serializer, so this column holds text.
                    statement.bindString(4, JsonSerializers.encode(Annotation.Coordinate.serializer(), it.coordinate))
                    // Nullable strings go through this check because bindString takes a non-null
                    // String; a null icon is written as SQL NULL with bindNull. The !! in the else
                    // branch relies on icon not changing between the check and the read.
                    if (it.icon == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, it.icon!!)
                    }
                    // SQLite has no boolean type, so true is stored as 1 and false as 0.
                    statement.bindLong(6, if (it.infoView) 1 else 0)
                    statement.bindLong(7, it.id.toLong())
                }
            }
            4 -> {
                (entity as Area).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            5 -> {
                (entity as AreaDayJunction).let {
                    statement.bindLong(1, it.areaId.toLong())
                    statement.bindLong(2, it.dayId.toLong())
                }
            }
            6 -> {
                (entity as AreaDayJunction).let {
                    statement.bindLong(1, it.areaId.toLong())
                    statement.bindLong(2, it.dayId.toLong())
                    statement.bindLong(3, it.areaId.toLong())
                    statement.bindLong(4, it.dayId.toLong())
                }
            }
            // For example, Area(id=3, genre=null, sort=2) binds 3, its name, NULL, 2, and then 3
            // again for the WHERE id.
            7 -> {
                (entity as Area).let {
                    statement.bindLong(1, it.id.toLong())
                    statement.bindString(2, it.name)
                    if (it.genre == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, it.genre!!)
                    }
                    statement.bindLong(4, it.sort.toLong())
                    statement.bindLong(5, it.id.toLong())
                }
            }
            8 -> {
                (entity as Artist).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            // For example, Artist(id=5, avatar=null, isMC=true) binds 5, its name, NULL, 1, and 5
            // again for the WHERE id.
            9 -> {
                (entity as Artist).let {
                    statement.bindLong(1, it.id.toLong())
                    statement.bindString(2, it.name)
                    if (it.avatar == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, it.avatar!!)
                    }
                    statement.bindLong(4, if (it.isMC) 1 else 0)
                    statement.bindLong(5, it.id.toLong())
                }
            }
            10 -> {
                (entity as Day).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            11 -> {
                (entity as Day).let {
                    statement.bindLong(1, it.id.toLong())
                    statement.bindString(2, it.name)
                    // date is non-null and is stored as the Long from its time property. startTime
                    // and endTime below are nullable, so their Long is read through ?. and a null
                    // becomes SQL NULL.
                    statement.bindLong(3, it.date.time)
                    if (it.dateFormat == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, it.dateFormat!!)
                    }
                    // The temp variable reads the nullable time once, so the null check and the
                    // bind see the same value.
                    val temp_startTime: Long? = it.startTime?.time
                    if (temp_startTime == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, temp_startTime)
                    }
                    val temp_endTime: Long? = it.endTime?.time
                    if (temp_endTime == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, temp_endTime)
                    }
                    statement.bindLong(7, if (it.isDefault) 1 else 0)
                    statement.bindLong(8, it.id.toLong())
                }
            }
            12 -> {
                (entity as Experience).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            13 -> {
                (entity as Experience).let {
                    statement.bindLong(1, it.id.toLong())
                    statement.bindString(2, it.name)
                    statement.bindString(3, it.content)
                    // price is bound as a floating-point REAL with bindDouble.
                    statement.bindDouble(4, it.price)
                    if (it.image == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, it.image!!)
                    }
                    statement.bindLong(6, if (it.from) 1 else 0)
                    statement.bindLong(7, if (it.ticketsOnly) 1 else 0)
                    statement.bindString(8, it.storeLink)
                    statement.bindLong(9, it.sort.toLong())
                    statement.bindLong(10, it.id.toLong())
                }
            }
            // Favorites are only ever deleted by id here. This adapter has no update kind for
            // favorites, performancesJunction, scheduled or sitemaps.
            14 -> {
                (entity as Favorite).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            15 -> {
                (entity as InfoCategory).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            16 -> {
                (entity as InfoCategory).let {
                    statement.bindLong(1, it.id.toLong())
                    statement.bindString(2, it.title)
                    statement.bindString(3, it.group)
                    statement.bindLong(4, it.groupSort.toLong())
                    if (it.groupTitle == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, it.groupTitle!!)
                    }
                    statement.bindLong(6, it.sort.toLong())
                    statement.bindLong(7, it.id.toLong())
                }
            }
            17 -> {
                (entity as InfoItem).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            18 -> {
                (entity as InfoItem).let {
                    statement.bindLong(1, it.id.toLong())
                    statement.bindString(2, it.title)
                    statement.bindString(3, it.content)
                    statement.bindLong(4, it.sort.toLong())
                    statement.bindLong(5, it.categoryId.toLong())
                    statement.bindLong(6, it.id.toLong())
                }
            }
            19 -> {
                (entity as Merchandise).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            20 -> {
                (entity as Merchandise).let {
                    statement.bindLong(1, it.id.toLong())
                    statement.bindString(2, it.articleId)
                    statement.bindString(3, it.name)
                    if (it.content == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, it.content!!)
                    }
                    // One String serializer is built once and reused to wrap both list
                    // serializers. Each list is stored as a single JSON text value in its column.
                    val stringSerializer = String.serializer()
                    statement.bindString(5, JsonSerializers.encode(ListSerializer(stringSerializer), it.images))
                    statement.bindDouble(6, it.price)
                    statement.bindString(7, JsonSerializers.encode(ListSerializer(stringSerializer), it.sizes))
                    statement.bindString(8, it.gender)
                    if (it.shopLink == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindString(9, it.shopLink!!)
                    }
                    // sort is followed by the id, so there are eleven placeholders and the last is
                    // the WHERE id.
                    statement.bindLong(10, it.sort.toLong())
                    statement.bindLong(11, it.id.toLong())
                }
            }
            21 -> {
                (entity as News).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            22 -> {
                (entity as News).let {
                    statement.bindLong(1, it.id.toLong())
                    statement.bindString(2, it.title)
                    statement.bindString(3, it.content)
                    if (it.thumbnail == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, it.thumbnail!!)
                    }
                    if (it.avatar == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, it.avatar!!)
                    }
                    if (it.type == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, it.type!!)
                    }
                    // News date is nullable, unlike the dates of Day and Review. It therefore
                    // takes the same read-once and null-check path as the performance times.
                    val temp_date: Long? = it.date?.time
                    if (temp_date == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, temp_date)
                    }
                    statement.bindLong(8, it.id.toLong())
                }
            }
            23 -> {
                (entity as Performance).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            // The composite key binds performanceId first and artistId second to match the order
            // in the WHERE clause. Swapping them would match a different row or none.
            24 -> {
                (entity as PerformanceArtistJunction).let {
                    statement.bindLong(1, it.performanceId.toLong())
                    statement.bindLong(2, it.artistId.toLong())
                }
            }
            // Performance binds twelve values. areaId and dayId at positions 10 and 11 have no
            // null path, so both columns always receive a number.
            25 -> {
                (entity as Performance).let {
                    statement.bindLong(1, it.id.toLong())
                    statement.bindString(2, it.name)
                    if (it.avatar == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, it.avatar!!)
                    }
                    val temp_startTime: Long? = it.startTime?.time
                    if (temp_startTime == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, temp_startTime)
                    }
                    val temp_endTime: Long? = it.endTime?.time
                    if (temp_endTime == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, temp_endTime)
                    }
                    statement.bindLong(6, if (it.hasTime) 1 else 0)
                    statement.bindLong(7, it.sort.toLong())
                    statement.bindLong(8, it.billingSort.toLong())
                    statement.bindLong(9, if (it.isMC) 1 else 0)
                    statement.bindLong(10, it.areaId.toLong())
                    statement.bindLong(11, it.dayId.toLong())
                    statement.bindLong(12, it.id.toLong())
                }
            }
            26 -> {
                (entity as Review).let {
                    statement.bindLong(1, it.id.toLong())
                }
            }
            // Review date is non-null and is bound directly from its time Long, with no null
            // branch.
            27 -> {
                (entity as Review).let {
                    statement.bindLong(1, it.id.toLong())
                    statement.bindString(2, it.event)
                    statement.bindLong(3, it.date.time)
                    statement.bindString(4, it.content)
                    statement.bindString(5, it.name)
                    if (it.avatar == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, it.avatar!!)
                    }
                    statement.bindLong(7, it.id.toLong())
                }
            }
            // The Note is matched in scheduled by performanceId alone. No other field of the
            // entity affects which row is deleted.
            28 -> {
                (entity as Note).let {
                    statement.bindLong(1, it.performanceId.toLong())
                }
            }
            else -> {
                (entity as Sitemap).let {
                    // This branch is reached for every kind not listed above, matching the else in
                    // createQuery, and the entity must be a Sitemap.
                    statement.bindLong(1, it.id.toLong())
                }
            }
        }
    }
}
