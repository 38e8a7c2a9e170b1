/*
 * Checks the updates tab and one news article. Each test builds AppStart on a temporary folder,
 * launches, passes the welcome screen and opens Updates. The tests then check the order of the
 * list, the article's AnnotatedString (list bullets, bold, header size, inline image, link), the
 * link opening through Custom Tabs, and the image's pixels drawn in place.
 */
package app.events

import android.graphics.Color
import android.os.SystemClock
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import app.tabs.installBrowser
import com.nortavan.app.AppStart
import com.nortavan.app.drawn
import com.nortavan.app.R
import com.nortavan.app.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The updates tab and a news article, through the nav host on the content stand-in's news. */
@RunWith(RobolectricTestRunner::class)
class UpdatesScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val data = TemporaryFolder()

    /**
     * With `substring` set, the wait can match a fragment of the article's long single text node.
     */
    private fun waitForText(text: String, substring: Boolean = false) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun openUpdates(activity: MainActivity) {
        waitForText(activity.getString(R.string.home_welcome))
        compose.onNodeWithText(activity.getString(R.string.continue_label)).performClick()
        waitForText("Updates")
        compose.onNodeWithText("Updates").performClick()
        waitForText("Line-up complete")
    }

    /**
     * Tops are measured in root coordinates, so a smaller value means higher on screen.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun theUpdatesTabListsTheNewsNewestFirst(): Unit = AppStart(data.root).use { app ->
        openUpdates(app.launch().get())
        // The newer article, Line-up complete, must sit above Timetable out.
        assertTrue(top("Line-up complete") < top("Timetable out"))
    }

    @Test
    fun anArticleShowsItsHtmlAndItsLinkOpensInACustomTab(): Unit = AppStart(data.root).use { app ->
        val activity = app.launch().get()
        openUpdates(activity)
        compose.onNodeWithText("Line-up complete").performClick()
        waitForText("full line-up", substring = true)

        val body = compose.onNode(hasText("full line-up", substring = true))
        // The Text property is a list; single() requires the body to be exactly one
        // AnnotatedString.
        val text = body.fetchSemanticsNode().config[SemanticsProperties.Text].single()
        // For example, if "full line-up" starts at index i, the range is i until i + 12, matching
        // a span's start..<end.
        fun range(part: String) = text.indexOf(part).let { it until it + part.length }
        assertTrue(text.text, text.text.contains("All acts"))
        // Each unordered list item becomes a bullet, two tabs, its text and a newline.
        assertTrue(text.text.contains("\u2022\t\tMainstage\n\u2022\t\tSecond stage\n"))
        // A bold span must cover exactly the words "full line-up".
        assertTrue(text.spanStyles.any { it.item.fontWeight == FontWeight.Bold && it.start..<it.end == range("full line-up") })
        // The header (h2) is larger than the body text (16 sp).
        assertTrue(text.spanStyles.any { it.item.fontSize.value > 16f && it.start == range("All acts").first })
        // The image stands in the text as inline content with its alternate text.
        assertTrue(text.getStringAnnotations("androidx.compose.foundation.text.inlineContent", 0, text.length).isNotEmpty())
        // Exactly one link is expected in the whole text.
        val link = text.getLinkAnnotations(0, text.length).single()
        assertEquals("https://festival.example/lineup", (link.item as LinkAnnotation.Url).url)
        // The link's span must cover exactly "online now".
        assertEquals(range("online now"), link.start until link.end)

        installBrowser(activity)
        // Clearing the recorded intents means the one read below can only have come from the link.
        shadowOf(activity).clearNextStartedActivities()
        // The link's own node (its click action opens the link; Robolectric lays text out without widths).
        body.onChildren().filterToOne(hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("https://festival.example/lineup", started.dataString)
        // EXTRA_SESSION is an extra that a CustomTabsIntent carries, so the link opened as a
        // Custom Tab and not as a plain view intent.
        assertTrue(started.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anArticlesImageIsDrawnInItsPlace(): Unit = AppStart(data.root).use { app ->
        val activity = app.launch().get()
        openUpdates(activity)
        compose.onNodeWithText("Line-up complete").performClick()
        waitForText("full line-up", substring = true)
        val body = compose.onNode(hasText("full line-up", substring = true)).fetchSemanticsNode()
        val layouts = mutableListOf<TextLayoutResult>()
        // The layout action appends the text's layout into the list it is given.
        body.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // The placeholder's rect is in the text's own coordinates; adding the node's top-left
        // moves it into root coordinates, to match the drawn view.
        val centre = layouts.single().placeholderRects.single()!!.center + body.boundsInRoot.topLeft
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // The stand-in's red picture; Coil fades it in along the system clock, which Robolectric moves only when told.
        compose.waitUntil(10_000) {
            // Under Robolectric, SystemClock.sleep moves the system clock 50 ms on each poll.
            SystemClock.sleep(50)
            app.idle()
            view.drawn().getPixel(centre.x.toInt(), centre.y.toInt()) == Color.RED
        }
    }
}
