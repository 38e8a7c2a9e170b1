/*
 * Composes one VideoRow and checks two things: that its thumbnail is drawn once Coil loads it over
 * HTTP, and that tapping the row passes the row's own Video to the callback. Each test gets a
 * fresh YouTubeStub server. The thumbnail base URL property points at that server from start until
 * stop. Native graphics mode makes drawing produce real pixels, so the test can read them.
 */
package app.videos

import android.graphics.Color
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.database.entities.Video
import app.ui.ComposeBridge
import app.youtube.ThumbnailFetcher
import com.nortavan.app.drawn
import com.nortavan.core.youtube.FAYouTube
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.youtube.YouTubeStub

/** A video row draws its video's thumbnail as the stand-in (stubs/youtube) serves it, loaded by Coil. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoRowsTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var stub: YouTubeStub

    @Before
    fun start() {
        stub = YouTubeStub()
        // The thumbnail URL is built from this property, so the image request goes to this test's
        // server.
        System.setProperty(FAYouTube.THUMBNAIL_BASE_URL_PROPERTY, stub.baseUrl)
    }

    @After
    fun stop() {
        stub.close()
        // Clearing the property keeps later tests from building URLs for a server that is now
        // closed.
        System.clearProperty(FAYouTube.THUMBNAIL_BASE_URL_PROPERTY)
    }

    /** The colour drawn at (x, y) of the composed content. */
    private fun pixel(x: Int, y: Int): Int {
        // The first child of the content frame holds the composed content, and drawn renders it
        // into a bitmap at its size.
        val view = compose.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        return view.drawn().getPixel(x, y)
    }

    /**
     * Every channel must differ by less than 12. For example, red 0x33 (51) against 60 differs by
     * 9 and passes, while 70 differs by 19 and fails.
     */
    private fun near(a: Int, b: Int) =
        abs(Color.red(a) - Color.red(b)) < 12 && abs(Color.green(a) - Color.green(b)) < 12 && abs(Color.blue(a) - Color.blue(b)) < 12

    @Test
    fun aRowShowsItsVideosThumbnailAndATapOpensTheVideo() {
        val video = Video(12, "Aftermovie", "abc123", null, null, null, 1)
        var opened: Any? = null
        compose.setContent {
            // VideoRow is called with an explicit composer and changed mask, through the same
            // bridge the app uses.
            ComposeBridge.Explicit { composer, changed -> VideoRows.VideoRow(0, video, ThumbnailFetcher(), { opened = it }, composer, changed) }
        }
        // The row's semantics may merge the image's node into itself, so the unmerged tree is
        // searched to reach the image by its own description.
        val image = compose.onNodeWithContentDescription("Aftermovie", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        val thumbnail = Color.rgb(0x33, 0x66, 0xCC)
        // Coil loads the thumbnail asynchronously, so the test polls the pixel at the image's
        // centre for up to ten seconds.
        compose.waitUntil(10_000) { near(pixel(image.center.x.toInt(), image.center.y.toInt()), thumbnail) }

        compose.onNodeWithText("Aftermovie").performClick()
        // The callback must receive the same Video instance that was passed in, not a copy.
        assertSame(video, opened)
    }
}
