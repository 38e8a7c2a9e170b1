package com.google.firebase.messaging

import app.agenda.*
import app.database.entities.Annotation
import app.database.entities.AnnotationJunction
import app.database.entities.Performance
import app.database.entities.PerformanceArtistJunction
import app.database.entities.PerformanceWithDetails
import com.nortavan.core.database.FADatabase_Impl
import dao.AnnotationDao
import dao.PerformanceDao
import kotlinx.coroutines.flow.Flow

/**
 * The Annotation (16) and Performance (17) DAO implementation, one class told apart by [b]; [a]
 * is the database.
 */
class z_2(@JvmField val a: FADatabase_Impl, @JvmField val b: Int) : AnnotationDao, PerformanceDao {

    override suspend fun insertAnnotations(annotations: List<Annotation>) = a.write(annotations.map {
        "INSERT OR REPLACE INTO `annotations` (`id`,`name`,`category`,`coordinate`,`icon`,`infoView`) VALUES (?,?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.name, it.category, encodeCoordinate(it.coordinate), it.icon, it.infoView)
    })

    override suspend fun insertAnnotationJunctions(junctions: List<AnnotationJunction>) = a.write(junctions.map {
        "INSERT OR REPLACE INTO `annotationsJunction` (`sitemapId`,`annotationId`) VALUES (?,?)" to arrayOf<Any?>(it.sitemapId, it.annotationId)
    })

    override suspend fun loadAnnotations(): List<Annotation> = a.load("SELECT * FROM annotations") { it.annotation() }

    override suspend fun deleteAnnotations(annotations: List<Annotation>) = a.write(deletes("annotations", annotations.map { it.id }))

    override suspend fun insertPerformances(performances: List<Performance>) = a.write(performances.map {
        "INSERT OR REPLACE INTO `performances` (`id`,`name`,`avatar`,`startTime`,`endTime`,`hasTime`,`sort`,`billingSort`,`isMC`,`areaId`,`dayId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)" to
            arrayOf<Any?>(it.id, it.name, it.avatar, it.startTime.millis(), it.endTime.millis(), it.hasTime, it.sort, it.billingSort, it.isMC, it.areaId, it.dayId)
    })

    override suspend fun insertPerformanceJunctions(junctions: List<PerformanceArtistJunction>) = a.write(junctions.map {
        "INSERT OR REPLACE INTO `performancesJunction` (`performanceId`,`artistId`) VALUES (?,?)" to arrayOf<Any?>(it.performanceId, it.artistId)
    })

    override suspend fun loadPerformances(): List<Performance> = a.load("SELECT * FROM performances") { it.performance() }

    override suspend fun deletePerformances(performances: List<Performance>) = a.write(deletes("performances", performances.map { it.id }))

    override fun performancesOfDay(dayId: Int): Flow<List<PerformanceWithDetails>> =
        a.watch(LINEUP_TABLES) { a.performanceDetails("WHERE dayId = ?", dayId) }

    override fun performancesOfArea(areaId: Int): Flow<List<PerformanceWithDetails>> =
        a.watch(LINEUP_TABLES) { a.performanceDetails("WHERE areaId = ?", areaId) }
}
