/*
 * Starts VideoActivity with ActivityScenario and a video id extra. The id is resolved through a
 * YouTubeStub server that the base URL property points at, and the test then inspects the Media3
 * player the activity holds. start creates the request session before any launch, and stop closes
 * that session's client and clears its holder. So every test begins without a session left over
 * from the one before.
 */
package com.nortavan.app.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.assertIsDisplayed
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.http.RequestSessionHolder
import com.nortavan.core.foundation.requests.FAURLRequestSession
import com.nortavan.core.youtube.FAYouTube
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.youtube.YouTubeStub
import java.time.Duration

/** VideoActivity as the system starts it: the id resolved through the video page stand-in (stubs/youtube) and played by Media3. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var stub: YouTubeStub

    @Before
    fun start() {
        stub = YouTubeStub()
        // The resolver builds its page URL from this property, so every launch in this class
        // reaches this test's server.
        System.setProperty(FAYouTube.BASE_URL_PROPERTY, stub.baseUrl)
        // The app's request session, which the Application creates at start.
        FAURLRequestSession.create("http://127.0.0.1:1/")
    }

    @After
    fun stop() {
        stub.close()
        System.clearProperty(FAYouTube.BASE_URL_PROPERTY)
        RequestSessionHolder.instance?.client?.close()
        // Without clearing the holder, a later test would find this test's closed session.
        RequestSessionHolder.instance = null
    }

    /**
     * When videoId is null the extra is left off entirely, rather than put as null, which is the
     * case withoutAVideoIdTheActivityFinishes needs.
     */
    private fun launch(videoId: String?): ActivityScenario<VideoActivity> =
        ActivityScenario.launch(Intent(ApplicationProvider.getApplicationContext(), VideoActivity::class.java).apply {
            if (videoId != null) putExtra("videoId", videoId)
        })

    /**
     * A depth-first search of the view tree returns the first PlayerView it meets, or null if the
     * tree holds none.
     */
    private fun View.playerView(): PlayerView? = this as? PlayerView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).playerView() } }

    @Test
    fun aHeldIdIsResolvedToItsHlsStreamWhichThePlayerTakesAndShowsItsControls() {
        launch("abc123").use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Pause").fetchSemanticsNodes().isNotEmpty() }
            // The Pause control shows only once the player has a stream and is playing or about to
            // play.
            compose.onNodeWithContentDescription("Pause").assertIsDisplayed()
            scenario.onActivity { activity ->
                val item = activity.window.decorView.playerView()!!.player!!.currentMediaItem!!
                // The media item must carry the manifest URL the server gives for the same id,
                // which shows the activity used the resolver's result.
                assertEquals(Uri.parse(stub.hlsManifestUrl("abc123")), item.localConfiguration!!.uri)
                // The HLS mime type is set explicitly on the item, so Media3 treats the URL as an
                // HLS stream.
                assertEquals("application/x-mpegURL", item.localConfiguration!!.mimeType)
            }
        }
        // Closed, the player leaves nothing behind on the main looper (its progress ticker stops).
        shadowOf(Looper.getMainLooper()).idle()
        // After the scenario is closed and the looper has run everything due, no task may remain
        // scheduled; a zero time means the queue is empty.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }

    @Test
    fun anIdThePageDoesNotHoldShowsTheResolversError() {
        launch("nope404").use {
            // The text is the message of the resolver's failure for an id the page does not hold,
            // shown by the activity.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Hls manifest missing.").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun withoutAVideoIdTheActivityFinishes() {
        // The activity finishes during creation, so by the time launch returns the scenario is
        // already destroyed.
        launch(null).use { scenario ->
            assertEquals(Lifecycle.State.DESTROYED, scenario.state)
        }
    }
}
