/*
 * Fetches event metadata and event content from a feed endpoint and mirrors it into the local
 * database and event cache. syncEventFromServer loads the event list and passes the first entry to
 * syncEvent, which decides whether the stored event is current. When an update is needed,
 * syncEventFrames downloads the content, and syncContent hands each part to a per-type sync
 * method; the photobooth frames are then downloaded and saved on the event. Each per-type method
 * maps server objects to entities, inserts them, reads the table back and deletes stored rows
 * whose id is not among the incoming ones.
 */
package com.nortavan.core.content.internal

import android.util.Log
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase
import com.nortavan.core.database.entities.Annotation.Coordinate
import com.nortavan.core.database.entities.Sitemap.Boundary
import app.database.entities.Annotation
import app.database.entities.AnnotationJunction
import app.database.entities.Area
import app.database.entities.AreaDayJunction
import app.database.entities.Artist
import app.database.entities.Day
import app.database.entities.Experience
import app.database.entities.InfoCategory
import app.database.entities.InfoItem
import app.database.entities.Merchandise
import app.database.entities.News
import app.database.entities.Performance
import app.database.entities.PerformanceArtistJunction
import app.database.entities.Review
import app.database.entities.Sitemap
import app.database.entities.Static
import app.database.entities.Ticket
import app.database.entities.TicketCategory
import app.database.entities.TicketStatus
import app.database.entities.Video
import app.content.cache.EventCache
import app.content.cache.NoEventsAvailableException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.boundary.serializer.ContentKey
import network.ContentRequest
import app.boundary.serializer.Content
import app.boundary.serializer.Events
import app.boundary.serializer.FeedEndpoint
import app.boundary.serializer.downloadPhotobooth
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

/**
 * Holds no state of its own besides the endpoint; all persisted state lives in the database
 * repositories and in eventStore, which syncEvent and syncEventFrames both write.
 */
class ContentSyncer(val database: FADatabase, val eventStore: EventCache) {

    /**
     * Builds the URIs for both the event list request and the content request.
     */
    val client = FeedEndpoint()

    // Returns false only when the stored event is already up to date.
    suspend fun syncEvent(oldEvent: FAEvent?, newEvent: FAEvent): Boolean {
        // Starts as true, so any branch that saves a new or changed event reports that content
        // must be resynced. Only the no-change branch clears it.
        var forceUpdate = true
        // With nothing stored yet, the server event is saved as is. For example, a first launch
        // saves it and returns true.
        if (oldEvent == null) {
            Log.d(ContentSyncer::class.java.simpleName, "Storing event as it's not known yet.")
            eventStore.saveEvent(newEvent)
        } else if (oldEvent != newEvent) {
            Log.d(ContentSyncer::class.java.simpleName, "Not equal store the data from the server.")
            eventStore.saveEvent(newEvent)
        } else if (oldEvent.year != newEvent.year) {
            Log.d(ContentSyncer::class.java.simpleName, "Years changed. Store the new data.")
            eventStore.saveEvent(newEvent)
        } else {
            // Reached only when the equality check above found the events equal, so only
            // lastUpdate is compared here.
            Log.d(ContentSyncer::class.java.simpleName, "Years are equal, compare update dates.")
            if (oldEvent.lastUpdate != newEvent.lastUpdate) {
                Log.d(
                    ContentSyncer::class.java.simpleName,
                    "Update date changed. Update the event."
                )
                // Copies the server's field values onto the stored instance rather than replacing
                // it. Fields not listed here, such as frames, keep their stored values.
                oldEvent.run {
                    currency = newEvent.currency
                    location = newEvent.location
                    ticketUrl = newEvent.ticketUrl
                    ticketKey = newEvent.ticketKey
                    ticketStatus = newEvent.ticketStatus
                    lastUpdate = newEvent.lastUpdate
                    isFloorplanEnabled = newEvent.isFloorplanEnabled
                    isTimetableEnabled = newEvent.isTimetableEnabled
                    isMerchandiseEnabled = newEvent.isMerchandiseEnabled
                    merchandiseContent = newEvent.merchandiseContent
                    hasExperiences = newEvent.hasExperiences
                    hashtag = newEvent.hashtag
                    travelSaleDate = newEvent.travelSaleDate
                    memberSaleDate = newEvent.memberSaleDate
                    ticketSaleDate = newEvent.ticketSaleDate
                    registrationSaleDate = newEvent.registrationSaleDate
                    registrationUrl = newEvent.registrationUrl
                    timeZone = newEvent.timeZone
                    membershipEventId = newEvent.membershipEventId
                    isScreamEnabled = newEvent.isScreamEnabled
                    isCashless = newEvent.isCashless
                    cashlessUrl = newEvent.cashlessUrl
                }
                // Saves the mutated old instance, which keeps the fields the copy block skipped.
                eventStore.saveEvent(oldEvent)
            } else {
                Log.d(ContentSyncer::class.java.simpleName, "No changes detected, continue.")
                forceUpdate = false
            }
        }

        return forceUpdate
    }

    suspend fun syncAnnotations(annotations: List<AppContent.Annotation>) {
        // Converts each server annotation to a database entity, turning the nested coordinate into
        // the entity's own Coordinate type.
        val entities = annotations.map {
            with(it) {
                Annotation(
                    id,
                    name,
                    category,
                    Coordinate(coordinate.lat, coordinate.lng),
                    icon,
                    infoView
                )
            }
        }
        val junctions = mutableListOf<AnnotationJunction>()
        // Builds one sitemap–annotation link per listed sitemap id. Annotations whose sitemaps
        // list is null get no links.
        annotations.forEach { annotation ->
            annotation.sitemaps?.forEach { sitemapID ->
                junctions.add(AnnotationJunction(sitemapID.toInt(), annotation.id))
            }
        }
        val repository = database.repository<SitemapRepository>()
        // Entities are inserted before their junctions, and both before the read-back, so the
        // delete step below sees the rows just written.
        repository.annotationSource.insertAnnotations(entities)
        repository.annotationSource.insertJunctions(junctions)

        val annotationList = repository.annotationSource.getAll()
        val annotationIDs = entities.map { it.id }
        // Any stored annotation whose id is absent from the incoming list is treated as removed on
        // the server. An empty input list leaves no ids, so every stored annotation is deleted.
        val deletedAnnotations = annotationList.filter { it.id !in annotationIDs }
        if (deletedAnnotations.isNotEmpty()) {
            repository.annotationSource.deleteAnnotations(deletedAnnotations)
        }
    }

    suspend fun syncAreas(areas: List<AppContent.Area>) {
        val areaEntities = areas.map {
            with(it) {
                Area(
                    id,
                    name,
                    genre,
                    sort
                )
            }
        }
        val junctions = mutableListOf<AreaDayJunction>()
        // Builds one area–day link for each day an area lists, so an area on 2 days yields 2
        // junctions.
        areas.forEach { area ->
            area.days.forEach { day ->
                junctions.add(AreaDayJunction(area.id, day.id))
            }
        }
        val repository = database.repository<ScheduleRepository>()
        repository.areas.insertAreas(areaEntities)
        repository.areas.insertJunctions(junctions)

        val areaList = repository.areas.getAll()
        val areaIDs = areaEntities.map { it.id }
        // getAll returns wrappers around the area row, so the id is read from it.area and the
        // wrapped area is what gets deleted.
        val deletedAreas = areaList.filterNot { it.area.id in areaIDs }
        if (deletedAreas.isNotEmpty()) {
            repository.areas.deleteAreas(deletedAreas.map { it.area })
        }
    }

    suspend fun syncArtists(artists: List<AppContent.Artist>) {
        val entities = artists.map {
            with(it) {
                Artist(
                    id,
                    name,
                    avatar,
                    isMc
                )
            }
        }
        val repository = database.repository<ScheduleRepository>()
        repository.artists.insertArtists(entities)

        val artistList = repository.artists.getAll()
        val artistIDs = entities.map { it.id }
        // Artists missing from the incoming list are deleted; an empty list removes every stored
        // artist.
        val deletedArtists = artistList.filterNot { it.id in artistIDs }
        if (deletedArtists.isNotEmpty()) {
            repository.artists.deleteArtists(deletedArtists)
        }
    }

    suspend fun syncContent(eventContent: AppContent) {
        // Days, areas and artists are synced before performances. Performance rows carry area and
        // day ids, and their artist junctions reference artist ids.
        syncDays(eventContent.days)
        syncAreas(eventContent.areas)
        syncArtists(eventContent.artists)
        syncPerformances(eventContent.performances)
        syncInfo(eventContent.info)
        syncReviews(eventContent.reviews)
        syncNews(eventContent.news)
        syncTickets(eventContent.tickets)
        syncVideos(eventContent.videos)
        syncMerchandise(eventContent.merchandise)
        syncExperiences(eventContent.experiences)
        val floorplans = eventContent.floorplans
        val sitemap = eventContent.sitemaps
        // Floorplans take precedence over sitemaps when both are present.
        if (floorplans == null || floorplans.isEmpty()) {
            if (sitemap != null && sitemap.isNotEmpty()) {
                syncSitemaps(sitemap)
            }
        } else {
            syncSitemaps(floorplans)
        }

        // Runs after the sitemap sync because annotation junctions reference sitemap ids.
        syncAnnotations(eventContent.annotations)

        val repository = database.repository<StaticRepository>()

        val pageContent = with(eventContent.content) {
            // Uses the fixed id 1, so static page content is kept as a single row.
            Static(1, privacyPolicy, about)
        }
        repository.database.insert(pageContent)
    }

    suspend fun syncDays(days: List<AppContent.Day>) {
        val dayList = days.map {
            with(it) {
                Day(
                    id,
                    name ?: "",
                    date,
                    format,
                    startTime,
                    endTime,
                    isDefault
                )
            }
        }

        val repository = database.repository<ScheduleRepository>()
        repository.database.insertDays(dayList)

        val daysInDB = repository.loadDays()
        val dayIDs = dayList.map { it.id }
        // loadDays returns wrappers, so ids are compared through it.day and the wrapped day
        // entities are deleted.
        val deletedDays = daysInDB.filterNot { it.day.id in dayIDs }
        if (deletedDays.isNotEmpty()) {
            repository.database.deleteDays(deletedDays.map { it.day })
        }
    }

    suspend fun syncExperiences(experiences: List<AppContent.Experience>?) {
        // A null list returns before any database access, leaving stored experiences untouched. An
        // empty list instead deletes them all in the reconcile step below.
        if (experiences == null) return

        val experiencesList = experiences.map {
            with(it) {
                Experience(
                    id,
                    name,
                    content ?: "",
                    price,
                    image,
                    from,
                    ticketsOnly,
                    storeLink,
                    sort
                )
            }
        }

        val repository = database.repository<ExperienceRepository>()
        repository.database.insertExperiences(experiencesList)

        val experiencesInDB = repository.database.getAll()
        val experienceIDs = experiencesList.map { it.id }
        val deletedExperiences = experiencesInDB.filterNot { it.id in experienceIDs }
        if (deletedExperiences.isNotEmpty()) {
            repository.database.deleteExperiences(deletedExperiences)
        }
    }

    suspend fun syncInfo(info: List<AppContent.Info>) {
        val repository = database.repository<InfoRepository>()
        // Loaded before any change, so the empty-input branch below can remove exactly what was
        // stored before this sync.
        val infoList = repository.loadInfo()

        if (info.isNotEmpty()) {
            val infoItems = info.map {
                with(it) {
                    InfoItem(id, sort, category.id, title, content)
                }
            }
            // One category is built per item, not per distinct category. Items that share a
            // category therefore pass that category to insertCategories more than once.
            val categories = info.map { it.category }.map {
                with(it) {
                    // A category without a groupSort uses its own sort as the group sort.
                    InfoCategory(id, title, group, groupSort ?: sort, groupTitle, sort)
                }
            }

            // Categories are inserted before the items that reference them by category id.
            repository.categories.insertCategories(categories)
            repository.database.insertItems(infoItems)

            val infoInDB = repository.loadInfo()
            val infoIDs = infoItems.map { it.id }
            // Only items are reconciled here; categories no longer used by any incoming item are
            // not deleted in this branch.
            val deletedItems = infoInDB.filterNot { it.item.id in infoIDs }.map { it.item }
            if (deletedItems.isNotEmpty()) {
                repository.database.deleteItems(deletedItems)
            }
        } else {
            // Nothing on the server anymore: remove all stored items and their categories.
            repository.database.deleteItems(infoList.map { it.item })
            repository.categories.deleteCategories(infoList.map { it.category })
        }
    }

    suspend fun syncMerchandise(merchandise: List<AppContent.Merchandise>) {
        val merchList = merchandise.map {
            with(it) {
                Merchandise(
                    id,
                    articleId,
                    name,
                    content,
                    images,
                    price,
                    sizes,
                    gender.name,
                    shopLink,
                    sort
                )
            }
        }

        val repository = database.repository<MerchandiseRepository>()
        repository.database.insertMerchandise(merchList)

        val merchandiseInDB = repository.database.getAll()
        val merchIDs = merchList.map { it.id }
        val deletedMerchandise = merchandiseInDB.filterNot { it.id in merchIDs }
        if (deletedMerchandise.isNotEmpty()) {
            repository.database.deleteMerchandise(deletedMerchandise)
        }
    }

    suspend fun syncNews(news: List<AppContent.News>) {
        val newsList = news.map {
            with(it) {
                News(
                    id,
                    title,
                    content,
                    thumbnail,
                    avatar,
                    "news",
                    date
                )
            }
        }

        val repository = database.repository<NewsRepository>()
        repository.database.insertNews(newsList)

        val newsInDB = repository.database.getAll()
        val newsIDs = newsList.map { it.id }
        val deletedNews = newsInDB.filterNot { it.id in newsIDs }
        if (deletedNews.isNotEmpty()) {
            repository.database.deleteNews(deletedNews)
        }
    }

    suspend fun syncPerformances(performances: List<AppContent.Performance>) {
        val performanceList = performances.map {
            with(it) {
                // True when every artist is an MC. With no artists, the count and size are both 0,
                // so a performance without artists counts as an MC event. Inactive artists are
                // included in this count even though they get no junction below.
                val mcEvent = artists.count { it.isMc } == artists.size
                Performance(
                    id,
                    name,
                    avatar,
                    startTime,
                    endTime,
                    startTime != null && endTime != null,
                    sort,
                    billingSort ?: 0,
                    mcEvent,
                    area.id,
                    day.id
                )
            }
        }
        val junctions = mutableListOf<PerformanceArtistJunction>()
        performances.forEach {
            it.artists.forEach { artist ->
                if (artist.active)
                    junctions.add(PerformanceArtistJunction(it.id, artist.id))
            }
        }

        val repository = database.repository<ScheduleRepository>()
        repository.performances.insertPerformances(performanceList)
        repository.performances.insertJunctions(junctions)

        val performanceListInDB = repository.performances.getAll()
        val performanceIDs = performanceList.map { it.id }
        // getAll returns wrappers, so ids are compared through it.performance and the wrapped rows
        // are deleted.
        val deletedPerformances = performanceListInDB.filterNot { it.performance.id in performanceIDs }
        if (deletedPerformances.isNotEmpty()) {
            repository.performances.deletePerformances(deletedPerformances.map { it.performance })
        }
    }

    suspend fun syncReviews(reviews: List<AppContent.Review>) {
        val reviewList = reviews.map {
            with(it) {
                Review(
                    id,
                    eventName,
                    reviewDate,
                    content,
                    name,
                    avatar
                )
            }
        }

        val repository = database.repository<ReviewRepository>()
        repository.database.insertReviews(reviewList)

        val reviewListInDB = repository.database.getAll()
        val reviewIDs = reviewList.map { it.id }
        // Reviews missing from the incoming list are deleted; an empty list removes every stored
        // review.
        val deletedReviews = reviewListInDB.filterNot { it.id in reviewIDs }
        if (deletedReviews.isNotEmpty()) {
            repository.database.deleteReviews(deletedReviews)
        }
    }

    suspend fun syncSitemaps(sitemaps: List<AppContent.Sitemap>) {
        val entities = sitemaps.map {
            with(it) {
                Sitemap(
                    id,
                    name,
                    Boundary(
                        Coordinate(
                            boundary.southWest.lat,
                            boundary.southWest.lng
                        ),
                        Coordinate(
                            boundary.northEast.lat,
                            boundary.northEast.lng
                        )
                    ),
                    styleUrl,
                    imageUrl,
                    tilesetId,
                    sort
                )
            }
        }

        val repository = database.repository<SitemapRepository>()
        repository.database.insertSitemaps(entities)

        val sitemapsInDB = repository.database.getAll()
        val sitemapIDs = entities.map { it.id }
        // Sitemaps are compared by the wrapped sitemap id, and removed ones are deleted through
        // the wrapper's sitemap field.
        val deletedSitemaps = sitemapsInDB.filterNot { it.sitemap.id in sitemapIDs }
        if (deletedSitemaps.isNotEmpty()) {
            repository.database.deleteSitemaps(deletedSitemaps.map { it.sitemap })
        }
    }

    suspend fun syncTickets(tickets: List<AppContent.Ticket>) {
        val ticketRepository = database.repository<TicketRepository>()
        // Read before any change, so the empty-input branch can delete exactly the tickets and
        // categories stored before this sync.
        val ticketsInDB = ticketRepository.loadTickets()

        if (tickets.isNotEmpty()) {
            val ticketList = tickets.map {
                with(it) {
                    Ticket(
                        id,
                        title,
                        content,
                        price,
                        sort,
                        when (status) {
                            AppContent.Ticket.Status.Available -> TicketStatus.RegularSale
                            AppContent.Ticket.Status.SoldOut -> TicketStatus.SoldOut
                        },
                        from,
                        category.id
                    )
                }
            }
            // Like the info categories, one ticket category is built per ticket, so shared
            // categories are passed to insertCategories repeatedly.
            val categoryList = tickets.map { it.category }.map {
                with(it) {
                    TicketCategory(
                        id,
                        title,
                        sort
                    )
                }
            }

            // Categories are inserted before the tickets that reference them through category.id.
            ticketRepository.ticketCategories.insertCategories(categoryList)
            ticketRepository.database.insertTickets(ticketList)

            val ticketsAfterInsert = ticketRepository.loadTickets()
            val ticketIDs = ticketList.map { it.id }
            // Only tickets are reconciled here; unused ticket categories remain stored in this
            // branch.
            val deletedTickets = ticketsAfterInsert.filterNot { it.ticket.id in ticketIDs }.map { it.ticket }
            if (deletedTickets.isNotEmpty()) {
                ticketRepository.database.deleteTickets(deletedTickets)
            }
        } else {
            // Nothing on the server anymore: remove all stored tickets and their categories.
            ticketRepository.database.deleteTickets(ticketsInDB.map { it.ticket })
            ticketRepository.ticketCategories.deleteCategories(ticketsInDB.map { it.category })
        }
    }

    suspend fun syncVideos(videos: List<AppContent.Video>) {
        val videoList = videos.map {
            with(it) {
                Video(
                    id,
                    title,
                    youtubeId,
                    thumbnail,
                    "youtube",
                    addedDate,
                    sort
                )
            }
        }

        val repository = database.repository<VideoRepository>()
        repository.database.insertVideos(videoList)

        val videosInDB = repository.database.getAll()
        val videoIDs = videoList.map { it.id }
        val deletedVideos = videosInDB.filterNot { it.id in videoIDs }
        if (deletedVideos.isNotEmpty()) {
            repository.database.deleteVideos(deletedVideos)
        }
    }

    suspend fun syncEventFromServer(event: FAEvent?) {
        // With no stored event, this fixed slug is used to request the event list.
        val entity = event?.slug ?: "syndicate"
        val uri = client.buildUri(Events(entity))
        // Only the data part of the response is used. The event list request is built from the URI
        // alone, with null as the second argument.
        val events = ContentKey.execute(ContentRequest<List<FAEvent>>({ uri }, null)).data
        // Only the first event in the response is used. An empty list throws NO_EVENTS, and
        // nothing is stored.
        val serverEvent = events.firstOrNull() ?: throw NoEventsAvailableException.NO_EVENTS

        var storedEvent = event
        // Synced against the caller's event, which may be null on first run.
        val forceUpdate = syncEvent(event, serverEvent)
        // With no stored event, or one that syncEvent replaced rather than updated in place, the
        // server event becomes the one whose content and frames are synced below.
        if (forceUpdate && (storedEvent == null || storedEvent != serverEvent)) {
            eventStore.saveEvent(serverEvent)
            storedEvent = serverEvent
        }
        // Content and frames are downloaded only when syncEvent reported a change. An unchanged
        // event skips all network content loading.
        if (forceUpdate && storedEvent != null) {
            syncEventFrames(storedEvent)
        }
    }

    suspend fun syncEventFrames(event: FAEvent) {
        // The content URI is built from the event's slug, year and API version.
        val uri = client.buildUri(Content(event.slug, event.year, event.apiVersion))
        val content = ContentKey.execute(ContentRequest<AppContent>({ uri }, null)).data
        // All database content is synced before the photobooth check, so it is stored even when
        // the response has no photobooth.
        syncContent(content)

        // With no photobooth, the method returns without saving the event, so its stored frames
        // are left as they are.
        val photobooth = content.photobooth ?: return
        val frames = photobooth.frames
        // The frame download runs on the IO dispatcher, so the blocking work stays off the
        // caller's dispatcher.
        val localFrames = withContext(Dispatchers.IO) { downloadPhotobooth(frames) }

        // Stored frames hold cache paths; compare them without the cache directory prefix.
        val storedFrames = event.frames.map { it.replace(eventStore.getCachePath().path + "/", "") }
        // An event with no stored frames is always updated with the downloaded list, even if that
        // list is also empty.
        if (event.frames.isEmpty() || storedFrames != localFrames) {
            // Saves a copy with the new frames, so the caller's event instance keeps its old frame
            // list.
            val eventToSave = event.copy()
            eventToSave.frames = localFrames
            eventStore.saveEvent(eventToSave)
            return
        }
        // Frames are unchanged, so the event is saved as it is.
        eventStore.saveEvent(event)
    }
}
