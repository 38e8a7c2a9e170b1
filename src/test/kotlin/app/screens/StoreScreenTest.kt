/*
 * Starts the whole app through AppStart with its content fixtures in a temporary folder, opens it
 * by the store link and works through the store list. The tests cover the ticket, experience and
 * merchandise rows, the merchandise sheet, the wishlist, and the buy links that leave the app.
 * openStore gets past the welcome screen and waits for the start's content refresh to end before
 * any test touches the store. scrollTo and click poll, because the list fills asynchronously and
 * keeps rows that are scrolled out of sight. Each test closes its AppStart through use.
 */
package app.screens

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import app.database.entities.WishlistWithItem
import app.tabs.installBrowser
import app.wishlist.WishlistViewModel
import com.nortavan.app.AppStart
import com.nortavan.app.R
import com.nortavan.app.activities.MainActivity
import com.nortavan.core.database.FADatabase
import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The store tab (app://store) on the content stand-in's tickets, experiences and merchandise. */
@RunWith(RobolectricTestRunner::class)
class StoreScreenTest {
    /**
     * The empty rule attaches to whichever activity AppStart launches instead of starting one
     * itself.
     */
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val data = TemporaryFolder()

    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Launched with the store's link; past the welcome, the store shows. */
    private fun openStore(app: AppStart): MainActivity {
        // get() waits for the launch to finish and returns the activity.
        val activity = app.launch("app://store").get()
        waitForText(activity.getString(R.string.home_welcome))
        compose.onNodeWithText(activity.getString(R.string.continue_label)).performClick()
        waitForText("Weekend")
        // The content refresh of the start rewrites the tables; the store is used once it has ended.
        app.endRefresh(activity)
        return activity
    }

    /** Scrolls the store's list to [text], once the list holds it. */
    private fun scrollTo(text: String) = compose.waitUntil(30_000) {
        try {
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
            true
        } catch (e: AssertionError) {
            false
        }
    }

    /** Clicks the shown node with [text] (the list may keep an item it has scrolled past). */
    private fun click(text: String) {
        val nodes = compose.onAllNodesWithText(text)
        // A zero-height node is one the list keeps but does not show; the first node with height
        // is clicked, so with two "Buy" nodes of which only the second is laid out, index 1 is
        // used.
        compose.waitUntil(30_000) { nodes.fetchSemanticsNodes().any { it.boundsInRoot.height > 0f } }
        nodes[nodes.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.height > 0f }].performClick()
    }

    private fun wishlist(): List<WishlistWithItem> = runBlocking {
        @Suppress("UNCHECKED_CAST")
        WishlistViewModel(FADatabase.instance!!).countFlow.first() as List<WishlistWithItem>
    }

    /** The merchandise item's sheet: size L, quantity 3, added to the wishlist. */
    private fun addShirt() {
        scrollTo("Shirt")
        click("Shirt")
        waitForText("Price: €25.00")
        // The add button stays disabled until a size is picked.
        compose.onNodeWithText("Add to wishlist").assertIsNotEnabled()
        compose.onNodeWithText("L").performClick()
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("3").assertExists()
        // Two clicks on + raise the quantity from 1 to 3, so the total is 3 × €25.00 = €75.00.
        compose.onNodeWithText("Total: €75.00").assertExists()
        compose.onNodeWithText("Add to wishlist").performScrollTo().assertIsEnabled().performClick()
        // The wishlist entry's label shows the quantity just added.
        scrollTo("Wishlist (3)")
    }

    @Test
    fun theStoreShowsTicketsWithTheirStatusExperiencesAndMerchandise(): Unit = AppStart(data.root).use { app ->
        openStore(app)
        listOf("Tickets", "Regular", "Weekend", "€79.50", "On sale", "Day ticket", "€45.00", "Sold out").forEach {
            scrollTo(it)
            compose.onNodeWithText(it).assertExists()
        }
        listOf("Experiences", "Early entry", "€15.00+", "Merchandise", "Shirt", "€25.00").forEach {
            scrollTo(it)
            compose.onNodeWithText(it).assertExists()
        }
    }

    @Test
    fun merchandiseTakesASizeAndAQuantityAndShowsThePrices(): Unit = AppStart(data.root).use { app ->
        openStore(app)
        addShirt()
        val row = wishlist().single()
        // 13 is the shirt's item id and 3 the quantity set in addShirt.
        assertEquals(listOf(13, 3), listOf(row.wishlist.itemId, row.wishlist.quantity))
        assertEquals("L", row.wishlist.size)
    }

    @Test
    fun buyingOpensTheLinkInACustomTabAndExperiencesAskVisitorsToSignIn(): Unit = AppStart(data.root).use { app ->
        val activity = openStore(app)
        installBrowser(activity)
        // Clears whatever the launch started, so nextStartedActivity below returns the intent from
        // the buy click.
        shadowOf(activity).clearNextStartedActivities()

        scrollTo("Buy tickets")
        compose.onNodeWithText("Buy tickets").performClick()
        val ticket = shadowOf(activity).nextStartedActivity
        assertEquals(app.content.baseUrl + "tickets", ticket.dataString)
        // The session extra shows that the link went out as a custom tab through the installed
        // browser.
        assertTrue(ticket.hasExtra(CustomTabsIntent.EXTRA_SESSION))

        // Not signed in: the experience's store link asks for the membership.
        scrollTo("Early entry")
        click("Buy")
        waitForText("Sign in")
        // While signed out, no activity starts; the sign-in dialog shows instead.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        compose.onNodeWithText("OK").performClick()

        val client = MembershipClient.instance!!
        runBlocking { client.register("ada@example.org", "secret", "Ada") }
        // Waits until the client reports a signed-in status after registering, before Buy is tried
        // again.
        compose.waitUntil(10_000) { client.status.value }
        click("Buy")
        compose.waitForIdle()
        // Once signed in, the experience's link opens the content server's store page.
        assertEquals(app.content.baseUrl + "store", shadowOf(activity).nextStartedActivity.dataString)

        // A merchandise item's shop link.
        scrollTo("Shirt")
        click("Shirt")
        waitForText("Price: €25.00")
        compose.onNodeWithText("Buy in the shop").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(app.content.baseUrl + "shop/shirt", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theWishlistShowsWhatWasAddedAndRemovesIt(): Unit = AppStart(data.root).use { app ->
        openStore(app)
        addShirt()
        click("Wishlist (3)")
        waitForText("Article SYN-1 · size L · quantity 3")
        compose.onNodeWithText("Total: €75.00").assertExists()
        compose.onNodeWithContentDescription("Remove Shirt").performClick()
        waitForText("Your wishlist is empty.")
        assertTrue(wishlist().isEmpty())
    }
}
