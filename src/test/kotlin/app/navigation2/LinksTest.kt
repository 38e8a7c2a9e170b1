package app.navigation2

import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.events.RecordLike
import app.events.RecordSchedule
import app.screens3.SettingsFlow
import app.viewmodel.LinkHandled
import app.viewmodel.LinkOpened
import com.nortavan.app.AppStart
import com.nortavan.app.R
import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Links and the member's likes and schedule changes as the event screen takes them (DeepLinkRouter). */
@RunWith(RobolectricTestRunner::class)
class LinksTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val data = TemporaryFolder()

    private fun enterEvent(flow: SettingsFlow) {
        flow.waitForText(flow.text(R.string.home_welcome))
        flow.click(flow.text(R.string.continue_label))
        flow.waitForText("Line-up")
    }

    @Test
    fun aSyndicateLinkAndALinkOpenedOnTheMessageCenterReachTheirDestinations(): Unit = AppStart(data.root).use { app ->
        val flow = SettingsFlow(compose, app.launch().get()).openSettings()
        // syndicate:// is read as app://: the settings sheet's graph takes app://privacy.
        flow.sendLink("syndicate://privacy")
        flow.waitForText("Privacy text")
        compose.onNodeWithContentDescription(flow.text(R.string.settings_back)).performClick()
        flow.click(flow.text(R.string.settings_about))
        flow.waitForText("About the festival")
        // A link opened on the message center goes through DeepLinkRouter to the same graphs.
        val events = flow.activity.viewModel.eventBus.events
        events.tryEmit(LinkOpened(Uri.parse("app://privacy")))
        flow.waitForText("Privacy text")
        assertEquals(LinkHandled, events.replayCache.last())
        // A link no graph knows is taken up and leaves the screen as it was.
        events.tryEmit(LinkOpened(Uri.parse("app://nowhere")))
        flow.waitUntil { events.replayCache.lastOrNull() == LinkHandled }
        flow.waitForText("Privacy text")
    }

    @Test
    fun likesAndScheduleChangesAreRecordedForTheMemberAndFailuresAreTakenUp(): Unit = AppStart(data.root).use { app ->
        val flow = SettingsFlow(compose, app.launch().get())
        enterEvent(flow)
        val events = flow.activity.viewModel.eventBus.events
        // Signed out, the membership refuses the like; the router takes it up all the same.
        events.tryEmit(RecordLike(7, "band", true))
        flow.waitUntil { events.replayCache.lastOrNull() == LinkHandled }

        val client = MembershipClient.instance!!
        runBlocking { client.register("ada@example.org", "secret1", "Ada") }
        val account = app.membership.accounts.getValue("ada@example.org")
        events.tryEmit(RecordLike(7, "band", true))
        flow.waitUntil { "me/likes/artists/7" in account.likes }
        flow.waitUntil { events.replayCache.lastOrNull() == LinkHandled }
        events.tryEmit(RecordLike(7, "band", false))
        flow.waitUntil { "me/likes/artists/7" !in account.likes }
        events.tryEmit(RecordSchedule(3, "opening-show", true))
        flow.waitUntil { account.data["notifications"] != null }
        assertTrue(account.data.getValue("notifications").toString().contains("opening-show"))
        flow.waitUntil { events.replayCache.lastOrNull() == LinkHandled }
    }
}
