package app.navigation2

import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.events.RecordLike
import app.events.RecordSchedule
import app.screens3.SettingsFlow
import app.viewmodel.LinkHandled
import app.viewmodel.LinkOpened
import com.nortavan.app.AppStart
import com.nortavan.app.R
import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.runBlocking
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

    private fun SettingsFlow.selected(tab: String) =
        waitUntil { compose.onAllNodes(hasText(tab) and isSelected()).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aSyndicateLinkAndALinkOpenedOnTheMessageCenterReachTheirTabs(): Unit = AppStart(data.root).use { app ->
        val flow = SettingsFlow(compose, app.launch().get())
        enterEvent(flow)
        flow.sendLink("syndicate://lineup")
        flow.selected("Line-up")
        flow.activity.viewModel.eventBus.events.tryEmit(LinkOpened(Uri.parse("app://store")))
        flow.selected("Store")
        // A link no graph knows is taken up and leaves the screen as it was.
        flow.activity.viewModel.eventBus.events.tryEmit(LinkOpened(Uri.parse("app://nowhere")))
        flow.waitUntil { flow.activity.viewModel.eventBus.events.replayCache.lastOrNull() == LinkHandled }
        flow.selected("Store")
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
