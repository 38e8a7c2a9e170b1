package com.nortavan.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.content.Intent
import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.location.locationPreferences
import app.notification.internal.notificationPreferences
import auth.EndpointConfig
import com.nortavan.app.activities.MainActivity
import com.nortavan.core.database.FADatabase
import com.nortavan.core.foundation.requests.FAURLRequestSession
import data.repository.*
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.content.ContentServer
import stubs.membership.MembershipStub
import stubs.youtube.YouTubeStub
import com.nortavan.core.youtube.FAYouTube

/**
 * Starts the app as the system would, against the stand-ins on loopback: the content backend
 * (a copy of stubs/content/data), the membership backend and the video host's pages. The Application has already run
 * (Robolectric creates it), so the request session is pointed at the content stand-in here.
 */
class AppStart(dataDir: File) : AutoCloseable {
    val content = ContentServer(File("stubs/content/data").copyRecursively(dataDir).let { dataDir })
    val membership = MembershipStub().start()
    val videos = YouTubeStub()

    init {
        System.setProperty(EndpointConfig.BASE_URL_PROPERTY, membership.baseUrl)
        System.setProperty(FAYouTube.BASE_URL_PROPERTY, videos.baseUrl)
        FAURLRequestSession.create(content.baseUrl)
    }

    /** MainActivity created, started and resumed, with an optional VIEW link as its intent. */
    fun launch(link: String? = null): ActivityController<MainActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        if (link != null) {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(link)
        }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched += it; idle() }
    }

    private val launched = mutableListOf<ActivityController<MainActivity>>()

    fun idle() = ShadowLooper.idleMainLooper()

    /** Lets the content refresh that the start runs end (within [timeoutMillis]); it rewrites the tables. */
    fun endRefresh(activity: MainActivity, timeoutMillis: Long = 30_000) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (activity.updater.loading.value && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle()
        }
    }

    /** Whether the festival's event is stored (EventCache). */
    fun storedEvent(activity: MainActivity): Boolean = File(activity.filesDir, "Event.fa").exists()

    /** Lets a content refresh that is still running end, then closes the activities, the stand-ins and the database. */
    override fun close() {
        launched.forEach { controller ->
            endRefresh(controller.get(), 20_000)
            controller.pause().stop().destroy()
        }
        idle()
        endStoreEdits()
        content.close()
        membership.stop()
        videos.close()
        FADatabase.instance?.close()
        FADatabase.instance = null
        // The repositories hold the database they were first built on.
        ExperienceRepository.instance = null; InfoRepository.instance = null; MerchandiseRepository.instance = null
        NewsRepository.instance = null; ReviewRepository.instance = null; ScheduleRepository.instance = null
        SitemapRepository.instance = null; StaticRepository.instance = null; TicketRepository.instance = null
        VideoRepository.instance = null
    }
}

/** What the view draws, at its size. */
fun View.drawn(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

/**
 * Lets the app's DataStore edits end before Robolectric clears the main looper: DataStore runs an
 * edit's block in the caller's context, and a block left queued on the main looper would hold its
 * store (one per process) for every later test. An edit queued after the one awaited here shows as
 * work on the looper, and is awaited in the next round.
 */
fun endStoreEdits() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val looper = ShadowLooper.shadowMainLooper()
    var rounds = 0
    do {
        val done = CoroutineScope(Dispatchers.IO).async { context.notificationPreferences.edit { }; context.locationPreferences.edit { } }
        repeat(1000) { if (!done.isCompleted) { looper.idle(); Thread.sleep(10) } }
        Thread.sleep(50)
    } while (!looper.isIdle && ++rounds < 20)
}
