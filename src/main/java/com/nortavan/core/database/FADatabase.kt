/*
 * Defines the Room database and builds shared repositories from its DAOs. Callers first get the
 * single database from getDatabase, which builds it once under a lock and keeps it in the volatile
 * instance field. Repository lookups then go through repository(), which hands the reified class
 * to localRepository. That method gathers the DAOs the repository needs and returns its shared
 * instance, creating it where none exists yet.
 */
package com.nortavan.core.database

import android.content.Context
import androidx.annotation.Keep
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import contract.Repository
import dao.AnnotationDao
import dao.AreaDao
import dao.ArtistDao
import dao.DayDao
import dao.ExperienceDao
import dao.FavoriteDao
import dao.InfoCategoryDao
import dao.InfoDao
import app.agenda.Marker
import dao.MerchandiseDao
import dao.NewsDao
import dao.PerformanceDao
import dao.ReviewDao
import dao.ScheduledDao
import dao.SitemapDao
import dao.TicketCategoryDao
import dao.TicketDao
import dao.VideoDao
import dao.WishlistDao
import data.repository.ExperienceRepository
import data.repository.InfoRepository
import data.repository.MerchandiseRepository
import data.repository.NewsRepository
import data.repository.ReviewRepository
import data.repository.ScheduleRepository
import data.repository.SitemapRepository
import data.repository.StaticRepository
import data.repository.TicketRepository
import data.repository.VideoRepository
import kotlin.reflect.KClass

@Keep
abstract class FADatabase : RoomDatabase() {
    /**
     * Room generates the bodies of these accessors; localRepository calls them to collect the DAOs
     * each repository is built from.
     */
    abstract fun experienceDao(): ExperienceDao
    abstract fun infoDao(): InfoDao
    abstract fun infoCategoryDao(): InfoCategoryDao
    abstract fun merchandiseDao(): MerchandiseDao
    abstract fun newsDao(): NewsDao
    abstract fun dayDao(): DayDao
    abstract fun areaDao(): AreaDao
    abstract fun artistDao(): ArtistDao
    abstract fun performanceDao(): PerformanceDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun scheduledDao(): ScheduledDao
    abstract fun reviewDao(): ReviewDao
    abstract fun sitemapDao(): SitemapDao
    abstract fun annotationDao(): AnnotationDao
    abstract fun staticDao(): Marker
    abstract fun ticketDao(): TicketDao
    abstract fun ticketCategoryDao(): TicketCategoryDao
    abstract fun videoDao(): VideoDao
    abstract fun wishlistDao(): WishlistDao

    @Suppress("UNCHECKED_CAST")
    fun <R : Repository> localRepository(clazz: KClass<R>): R? {
        // when compares the KClass by equality, so only the exact classes listed match; any other
        // Repository type throws IllegalAccessException instead of returning null.
        return when (clazz) {
            ExperienceRepository::class -> {
                // The DAOs are fetched before the instance check, so each call requests them even
                // when the repository already exists.
                val experienceDao = experienceDao()
                // Double-checked lazy creation of the shared repository
                ExperienceRepository.instance ?: synchronized(ExperienceRepository.lock) {
                    ExperienceRepository.instance
                        ?: ExperienceRepository(experienceDao).also { ExperienceRepository.instance = it }
                }
            }
            InfoRepository::class -> {
                val infoDao = infoDao()
                val infoCategoryDao = infoCategoryDao()
                // The second read inside the lock stops two threads that both saw null from each
                // constructing a repository.
                InfoRepository.instance ?: synchronized(InfoRepository.lock) {
                    InfoRepository.instance
                        ?: InfoRepository(infoDao, infoCategoryDao).also { InfoRepository.instance = it }
                }
            }
            MerchandiseRepository::class -> {
                val merchandiseDao = merchandiseDao()
                val wishlistDao = wishlistDao()
                MerchandiseRepository.instance ?: synchronized(MerchandiseRepository.lock) {
                    MerchandiseRepository.instance
                        ?: MerchandiseRepository(merchandiseDao, wishlistDao).also { MerchandiseRepository.instance = it }
                }
            }
            NewsRepository::class -> {
                val newsDao = newsDao()
                NewsRepository.instance ?: synchronized(NewsRepository.lock) {
                    NewsRepository.instance
                        ?: NewsRepository(newsDao).also { NewsRepository.instance = it }
                }
            }
            // Building the six-DAO schedule repository is left to its own instance factory, as in
            // the branches below.
            ScheduleRepository::class -> ScheduleRepository.instance(
                dayDao(),
                areaDao(),
                artistDao(),
                performanceDao(),
                favoriteDao(),
                scheduledDao()
            )
            ReviewRepository::class -> ReviewRepository.instance(reviewDao())
            SitemapRepository::class -> SitemapRepository.instance(sitemapDao(), annotationDao())
            StaticRepository::class -> StaticRepository.instance(staticDao())
            TicketRepository::class -> TicketRepository.instance(
                ticketDao(),
                ticketCategoryDao()
            )
            VideoRepository::class -> VideoRepository.instance(videoDao())
            else -> throw IllegalAccessException("Unspecified DAO: ${clazz.qualifiedName}")
        } as R?
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified R : Repository> repository(): R {
        return localRepository(R::class) ?: throw NullPointerException()
    }

    /** The Singleton */
    companion object {
        /**
         * Volatile makes the write done inside the lock visible to threads that take the unlocked
         * fast path in getDatabase.
         */
        @JvmField
        @Volatile
        var instance: FADatabase? = null

        /**
         * The one builder: opens the festival database once and keeps it in [instance]; later
         * calls return that database.
         */
        @JvmStatic
        fun getDatabase(context: Context, vararg migrations: Migration): FADatabase =
            instance ?: synchronized(this) {
                // Only the first call builds, and later calls return the stored database and
                // ignore their context and migrations. The application context keeps the
                // long-lived database from holding an Activity.
                instance ?: Room.databaseBuilder(context.applicationContext, FADatabase::class.java, DATABASE_NAME)
                    .addMigrations(*migrations)
                    .build()
                    .also { instance = it }
            }

        /**
         * This is the file name Room opens, and changing it points the app at a different, empty
         * database file.
         */
        const val DATABASE_NAME = "fa_database"
    }
}
