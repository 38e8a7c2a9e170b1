package com.google.android.gms.internal.measurement

import app.agenda.*
import app.database.entities.Artist
import app.database.entities.Day
import app.database.entities.Experience
import com.nortavan.core.database.FADatabase_Impl
import dao.ArtistDao
import dao.DayDao
import dao.ExperienceDao
import kotlinx.coroutines.flow.Flow

/**
 * The Artist (27), Day (28) and Experience (29) DAO implementation, one class told apart by
 * [a]; [b] is the database.
 */
class c_2(@JvmField val b: FADatabase_Impl, @JvmField val a: Int) : ArtistDao, DayDao, ExperienceDao {

    override suspend fun insertArtists(artists: List<Artist>) = b.write(artists.map {
        "INSERT OR REPLACE INTO `artists` (`id`,`name`,`avatar`,`isMC`) VALUES (?,?,?,?)" to arrayOf<Any?>(it.id, it.name, it.avatar, it.isMC)
    })

    override suspend fun loadArtists(): List<Artist> = b.load("SELECT * FROM artists") { it.artist() }

    override suspend fun deleteArtists(artists: List<Artist>) = b.write(deletes("artists", artists.map { it.id }))

    override suspend fun insertDays(days: List<Day>) = b.write(days.map {
        "INSERT OR REPLACE INTO `days` (`id`,`name`,`date`,`dateFormat`,`startTime`,`endTime`,`isDefault`) VALUES (?,?,?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.name, it.date.time, it.dateFormat, it.startTime.millis(), it.endTime.millis(), it.isDefault)
    })

    override suspend fun loadDays(): List<Day> = b.load("SELECT * FROM days") { it.day() }

    override suspend fun deleteDays(days: List<Day>) = b.write(deletes("days", days.map { it.id }))

    override fun days(): Flow<List<Day>> = b.watch(arrayOf("days")) { b.readList("SELECT * FROM days ORDER BY date ASC") { it.day() } }

    override suspend fun insertExperiences(experiences: List<Experience>) = b.write(experiences.map {
        "INSERT OR REPLACE INTO `experiences` (`id`,`name`,`content`,`price`,`image`,`from`,`ticketsOnly`,`storeLink`,`sort`) VALUES (?,?,?,?,?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.name, it.content, it.price, it.image, it.from, it.ticketsOnly, it.storeLink, it.sort)
    })

    override suspend fun loadExperiences(): List<Experience> = b.load("SELECT * FROM experiences") { it.experience() }

    override suspend fun deleteExperiences(experiences: List<Experience>) = b.write(deletes("experiences", experiences.map { it.id }))

    override fun experiences(): Flow<List<Experience>> =
        b.watch(arrayOf("experiences")) { b.readList("SELECT * FROM experiences ORDER BY sort ASC") { it.experience() } }
}
