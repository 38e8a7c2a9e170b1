/*
 * Exercises PhotoboothScreen against content synced from a local ContentServer. Before each test,
 * the fixture data is copied into a temporary folder, served, and synced into FADatabase and
 * EventCache. The resulting event is given to the screen along with a shared CameraViewModel.
 * Tests drive the controls by content description or text and take a picture. They then inspect
 * the bytes saved through the content resolver, the view model's bitmap, or the drawn screen.
 * After each test, the activity is destroyed before the server and database close, and the
 * repository singletons are cleared so the next test builds fresh ones.
 */
package app.camera

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.content.cache.EventCache
import cameradata.CameraViewModel
import com.nortavan.app.drawn
import com.nortavan.core.content.internal.ContentSyncer
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase
import com.nortavan.core.foundation.requests.FAURLRequestSession
import data.repository.*
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.content.ContentServer

/**
 * The photobooth on the frames the content sync downloaded from the stand-in (stubs/content), with
 * the CameraX stand-in (stubs/camerax) taking a plain grey picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoboothScreenTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    @get:Rule val data = TemporaryFolder()
    private lateinit var server: ContentServer
    private lateinit var db: FADatabase
    private lateinit var event: FAEvent
    /**
     * One view model per test instance. The taken picture is read from its bitmap.
     */
    private val viewModel = CameraViewModel()

    @Before
    fun start() {
        // The server then serves files from this test's own folder, which the rule deletes
        // afterwards.
        File("stubs/content/data").copyRecursively(data.root)
        server = ContentServer(data.root)
        // Points the request session at this server, so the sync below downloads from it.
        FAURLRequestSession.create(server.baseUrl)
        db = FADatabase.getDatabase(compose.activity)
        val cache = EventCache(compose.activity)
        // Blocks until the sync ends, so the cache's event is expected on the next line; the !!
        // fails the setup otherwise.
        runBlocking { ContentSyncer(db, cache).syncEventFromServer(null) }
        event = cache.eventFlow.value!!
        // Grants the camera permission to the app before any screen is composed.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun stop() {
        // The screen's queries end with its composition, before the database closes (the rule's own end comes after this).
        compose.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.DESTROYED)
        server.close()
        db.close()
        // Clearing the singletons makes the next test's getDatabase and repositories start over
        // instead of reusing closed instances.
        FADatabase.instance = null
        ExperienceRepository.instance = null; InfoRepository.instance = null; MerchandiseRepository.instance = null
        NewsRepository.instance = null; ReviewRepository.instance = null; ScheduleRepository.instance = null
        SitemapRepository.instance = null; StaticRepository.instance = null; TicketRepository.instance = null
        VideoRepository.instance = null
    }

    private fun takePhoto() {
        compose.onNodeWithContentDescription("Take photo").performClick()
        // The capture completes asynchronously, and the taken picture appears as a node described
        // as Photo.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Photo").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aPictureIsComposedWithTheChosenFrameInTheChosenShapeAndSaved() {
        val saved = ByteArrayOutputStream()
        // The screen's save writes to this URI, so the encoded image lands in saved.
        shadowOf(compose.activity.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        compose.setContent { PhotoboothScreen(event, viewModel) }
        compose.onNodeWithContentDescription("Camera preview").assertIsDisplayed()

        // Each tap moves to the next setting: Flash Off becomes Flash Auto, and 3:4 becomes 9:16.
        compose.onNodeWithContentDescription("Flash Off").performClick()
        compose.onNodeWithContentDescription("Flash Auto").assertIsDisplayed()
        compose.onNodeWithText("3:4").performClick()
        compose.onNodeWithText("9:16").assertIsDisplayed()
        // Choosing Frame 1 puts the frame overlay on the preview.
        compose.onNodeWithContentDescription("Frame 1").performClick()
        compose.onNodeWithContentDescription("Frame").assertIsDisplayed()

        takePhoto()
        compose.onNodeWithText("Save").performClick()
        // Saving finishes asynchronously; the confirmation text shows the bytes have been written.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Saved to Pictures/Photobooth").fetchSemanticsNodes().isNotEmpty() }

        // The stand-in's 480 x 640 grey picture cut to 9:16, the red frame over all of it.
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        // Cutting 480 x 640 to 9:16 keeps the full height, so the width is 640 x 9 / 16 = 360.
        assertEquals(360 to 640, image.width to image.height)
        val centre = image.getPixel(180, 320)
        // Each channel is rounded to the nearest multiple of 16 and capped at 255, which tolerates
        // small encoding drift. For example, 250 rounds to 256 and is capped to 255, and 6 rounds
        // to 0.
        assertEquals(listOf(255, 0, 0), listOf(Color.red(centre), Color.green(centre), Color.blue(centre)).map { (it + 8) / 16 * 16 }.map { minOf(it, 255) })
    }

    @Test
    fun aRemovedFrameLeavesThePictureAsTaken() {
        compose.setContent { PhotoboothScreen(event, viewModel) }
        compose.onNodeWithContentDescription("Frame 2").performClick()
        // Removing the frame after choosing it must clear the overlay.
        compose.onNodeWithContentDescription("Remove frame").performClick()
        compose.onNodeWithContentDescription("Frame").assertDoesNotExist()

        takePhoto()
        // The view model's bitmap holds the picture as taken, unframed and at the default 3:4
        // size.
        val picture = viewModel.bitmap.value!!
        assertEquals(480 to 640, picture.width to picture.height)
        // The centre pixel is the picture's opaque grey, unchanged by any frame.
        assertEquals(0xFF808080.toInt(), picture.getPixel(240, 320))
    }

    @Test
    fun theFlashIconIsLightOnTheBlackBar() {
        compose.setContent { PhotoboothScreen(event, viewModel) }
        // Bounds in root coordinates match the bitmap drawn from the content view's root child.
        val bounds = compose.onNodeWithContentDescription("Flash Off").fetchSemanticsNode().boundsInRoot
        val view = compose.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val bitmap = view.drawn()
        // Every pixel inside the icon's bounds.
        val pixels = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x -> (bounds.top.toInt() until bounds.bottom.toInt()).map { bitmap.getPixel(x, it) } }
        // At least one near-white pixel shows that the icon is drawn light.
        assertTrue(pixels.any { Color.red(it) > 200 && Color.green(it) > 200 && Color.blue(it) > 200 })
    }
}
