/*
 * Drives the lineup screens of the whole app under Robolectric, checking what the Compose tree
 * shows. `start` builds an AppStart on a fresh temporary folder, edits that folder's content file
 * to add a Sunday, launches MainActivity on a link, passes the welcome screen and waits for the
 * Line-up tab. Every test must call `start` first and closes the AppStart with `use`. The
 * signed-in tests then go through the membership client, the view model's event bus, the database
 * read by `stored`, and the GridActivity started for favourites.
 */
package app.events

import android.content.Intent
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.unit.dp
import app.database.entities.Note
import app.database.entities.PerformanceWithDetails
import com.nortavan.app.activities.GridActivity
import com.nortavan.core.database.FADatabase
import data.repository.ScheduleRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.nortavan.app.AppStart
import com.nortavan.app.R
import com.nortavan.app.activities.MainActivity
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.Rule
import org.junit.Test
import app.viewmodel.LinkHandled
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The lineup tab through the app's start (MainActivity against the content and membership
 * stand-ins), on the stand-in's content with a second day (Sunday: Omega Live at Mainstage).
 */
@RunWith(RobolectricTestRunner::class)
class LineupTest {
    /**
     * An empty rule starts no activity of its own; it finds the one that `app.launch` starts, so
     * the tests can pick the link.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A new folder for each test, so the content edited by addSunday never carries over to another
     * test.
     */
    @get:Rule val data = TemporaryFolder()

    /**
     * Polls for up to 30 s until at least one node's text equals `text` exactly; on timeout
     * waitUntil throws and the test fails.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Returns both values so a test can close the app with `use` and read resource strings from
     * the activity.
     */
    private fun start(link: String): Pair<AppStart, MainActivity> {
        val app = AppStart(data.root)
        // The content file is edited after AppStart is built on the folder and before launch, so
        // the launched app already reads the Sunday.
        addSunday(data.root)
        val activity = app.launch(link).get()
        // The welcome screen shows whatever the link is; the link's destination appears only after
        // Continue is tapped.
        waitForText(activity.getString(R.string.home_welcome))
        compose.onNodeWithText(activity.getString(R.string.continue_label)).performClick()
        waitForText("Line-up")
        return app to activity
    }

    @Test
    fun theLineupShowsTheDaysAsTabsAndADaysAreasWithTheirPerformances() {
        // The bare lineup link opens the day tabs, with Saturday selected.
        val (app, _) = start("app://lineup")
        app.use {
            // The performance's name shows only once the content has loaded, so the assertions
            // below do not race the loading.
            waitForText("Alpha b2b Beta")
            compose.onNode(hasText("Saturday") and isSelected()).assertExists()
            compose.onNodeWithText("Mainstage").assertExists()
            compose.onNodeWithText("Hardcore").assertExists()
            compose.onNodeWithText("22:00 – 23:30").assertExists()
            // Omega Live belongs only to Sunday, so its absence shows that the list is filtered to
            // the selected day.
            compose.onNodeWithText("Omega Live").assertDoesNotExist()

            compose.onNodeWithText("Sunday").performClick()
            waitForText("Omega Live")
            compose.onNode(hasText("Sunday") and isSelected()).assertExists()
            // The times come from the set's start_time and end_time in addSunday, 20:00:00 to
            // 21:00:00.
            compose.onNodeWithText("20:00 – 21:00").assertExists()
        }
    }

    @Test
    fun anAreaLinkShowsTheAreasPerformancesOnThatDay() {
        // Area 2 is Mainstage, matching the area id in addSunday's set; day 1 is not Sunday (id
        // 6), so Omega Live must be left out.
        val (app, _) = start("app://lineup/area/2/day/1?title=Mainstage")
        app.use {
            waitForText("Alpha b2b Beta")
            compose.onNodeWithText("Mainstage").assertExists()
            compose.onNodeWithText("Saturday").assertExists()
            compose.onNodeWithText("22:00 – 23:30").assertExists()
            compose.onNodeWithText("Omega Live").assertDoesNotExist()
        }
    }

    @Test
    fun theTimetablePlacesEachPerformanceInItsAreasColumnByItsStartAndEnd() {
        val (app, _) = start("app://lineup/timetable")
        app.use {
            waitForText("Alpha b2b Beta")
            compose.onNodeWithText("Mainstage").assertExists()
            // 120 dp an hour: 22:00 to 23:30 is 180 dp high, level with the 22:00 mark.
            val cell = compose.onNodeWithText("Alpha b2b Beta")
            // Worked through: 22:00 to 23:30 is 1.5 h, and 1.5 × 120 dp gives 180 dp.
            cell.assertHeightIsEqualTo(180.dp)
            // Equal tops mean the cell is offset by its start time exactly as the hour mark is.
            assertEquals(compose.onNodeWithText("22:00").getUnclippedBoundsInRoot().top, cell.getUnclippedBoundsInRoot().top)

            compose.onNodeWithText("Sunday").performClick()
            waitForText("Omega Live")
            val sunday = compose.onNodeWithText("Omega Live")
            // Sunday's set runs 1 h, so 1 × 120 dp gives 120 dp.
            sunday.assertHeightIsEqualTo(120.dp)
            assertEquals(compose.onNodeWithText("20:00").getUnclippedBoundsInRoot().top, sunday.getUnclippedBoundsInRoot().top)
        }
    }

    @Test
    fun theListOpensAPerformancesDetailWhoseShareSendsItsText() {
        // The list holds every day at once: Omega Live shows without Sunday being tapped, and
        // Sunday appears as a heading.
        val (app, activity) = start("app://lineup/list")
        app.use {
            waitForText("Omega Live")
            compose.onNodeWithText("Sunday").assertExists()
            // Tapping the performance opens its detail, which lists its artists by name.
            compose.onNodeWithText("Alpha b2b Beta").performClick()
            waitForText("DJ Alpha")
            compose.onNodeWithText("MC Beta").assertExists()
            // The detail joins the day's name and the time range with a comma.
            compose.onNodeWithText("Saturday, 22:00 – 23:30").assertExists()

            compose.onNodeWithContentDescription(activity.getString(R.string.lineup_share)).performClick()
            // Robolectric records a started activity instead of running it; nextStartedActivity
            // takes the latest recorded intent.
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The untyped getParcelableExtra is deprecated from API 33, hence the suppression.
            @Suppress("DEPRECATION")
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
            // The shared text is built from the performance's name followed by a hashtag.
            assertEquals("Don't miss Alpha b2b Beta! #syndicate", send.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun signedInALikeAndAReminderAreStoredAndShownAndTheGridShowsTheLikedOnes() {
        val (app, activity) = start("app://lineup")
        app.use {
            // `register` is a suspend call, so runBlocking waits for the sign-in to finish before
            // the UI is checked.
            runBlocking { activity.membershipClient.register("ada@example.org", "secret", "Ada") }
            // The client's status value must become true before a like can be accepted.
            compose.waitUntil(10_000) { activity.membershipClient.status.value }
            // Lets the screen recompose with the signed-in state before the like button is tapped.
            compose.waitForIdle()
            waitForText("Alpha b2b Beta")
            val bus = activity.viewModel.eventBus

            // The button's description switches from like to unlike once the database holds the
            // favourite.
            compose.onNodeWithContentDescription(activity.getString(R.string.lineup_like)).performClick()
            waitForDescription(activity.getString(R.string.lineup_unlike))
            // A stored like shows as a non-null favorite on performance 5.
            assertNotNull(stored(activity).favorite)
            // The like went on the message center, and the link handling recorded it with the member.
            compose.waitUntil(10_000) { app.membership.accounts.values.single().likes.isNotEmpty() }

            // The like's message lies over the screen and takes taps, so it has to be gone before
            // the schedule button can be tapped.
            letTheMessageGo()
            compose.onNodeWithContentDescription(activity.getString(R.string.lineup_schedule)).performClick()
            waitForDescription(activity.getString(R.string.lineup_unschedule))
            // The reminder is stored as Note(5), the same number as the performance's id.
            assertEquals(Note(5), stored(activity).scheduled)
            // The reminder reaches the member's data, just as the like reached the member's likes.
            compose.waitUntil(10_000) { app.membership.accounts.values.single().data.isNotEmpty() }

            // The heart over the list of all performances opens the grid of favourites; shown over
            // another tab so that only the grid shows performances.
            letTheMessageGo()
            compose.onNodeWithText(activity.getString(R.string.schedule_businesses)).performClick()
            compose.waitForIdle()
            // The heart is found by the grid title used as its content description.
            compose.onNodeWithContentDescription(activity.getString(R.string.grid_title)).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(GridActivity::class.java.name, intent.component?.className)
            // The grid is asked to show only favourites through the isFavoritesOnly extra.
            assertTrue(intent.getBooleanExtra("isFavoritesOnly", false))
            compose.onNodeWithText("Store").performClick()
            // The recorded intent is never run by Robolectric, so the grid is built from it and
            // brought up here.
            val grid = Robolectric.buildActivity(GridActivity::class.java, intent).setup()
            try {
                waitForText(activity.getString(R.string.grid_title))
                waitForText("Alpha b2b Beta")
                // Only Alpha b2b Beta was liked, so Omega Live must not show in the favourites
                // grid.
                compose.onNodeWithText("Omega Live").assertDoesNotExist()
            } finally {
                // Runs even when a wait fails, so the grid activity is always torn down before the
                // app closes.
                grid.pause().stop().destroy()
            }
        }
    }

    @Test
    fun notSignedInALikeIsRefusedAndNothingIsStoredAndTheSignInIsOffered() {
        val (app, activity) = start("app://lineup")
        app.use {
            waitForText("Alpha b2b Beta")
            compose.onNodeWithContentDescription(activity.getString(R.string.lineup_like)).performClick()
            // The bus's replay cache keeps its latest events; the refusal ends with either
            // ScheduleFailure or LinkHandled as the last one.
            compose.waitUntil(10_000) { activity.viewModel.eventBus.events.replayCache.lastOrNull().let { it == ScheduleFailure || it == LinkHandled } }
            // The button still reads like, not unlike, because the like was refused.
            compose.onNodeWithContentDescription(activity.getString(R.string.lineup_like)).assertExists()
            assertNull(stored(activity).favorite)
            // The prompt leads to the sign-in in the settings.
            waitForText(activity.getString(R.string.settings_signed_out))
            // The prompt's message has to pass before the sign-in action under it can be tapped.
            letTheMessageGo()
            compose.onNodeWithText(activity.getString(R.string.account_sign_in)).performClick()
            // The notifications setting's text shows that the settings screen opened.
            waitForText(activity.getString(R.string.settings_notifications))
        }
    }

    /** Each message on the message center shows over the screen (taking taps) for 3 s. */
    private fun letTheMessageGo() {
        // Moving the Compose clock 3.5 s passes the 3 s display time, and waitForIdle lets the
        // screen settle after the message is gone.
        compose.mainClock.advanceTimeBy(3_500)
        compose.waitForIdle()
    }

    /** Waits, letting the main looper run (the database's change comes from its executor), until [description] shows. */
    private fun waitForDescription(description: String) {
        // The deadline is on the wall clock because Thread.sleep, not the Compose clock, gives the
        // database's executor time to run; past 10 s, `check` fails the test with the description
        // in its message.
        val deadline = System.currentTimeMillis() + 10_000
        while (compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "$description not shown" }
            Thread.sleep(50)
            compose.waitForIdle()
        }
    }

    /** Alpha b2b Beta as the database holds it. */
    @Suppress("UNCHECKED_CAST")
    private fun stored(activity: MainActivity): PerformanceWithDetails = runBlocking {
        (FADatabase.getDatabase(activity).repository<ScheduleRepository>().performanceList as Flow<List<PerformanceWithDetails>>)
            .first().single { it.performance.id == 5 }
    }

    /**
     * addSunday sits in the companion so it can be called without a test instance, as
     * LineupTest.addSunday.
     */
    companion object {
        /** Adds a second day to the stand-in's content: Sunday, with Omega Live at Mainstage 20:00 to 21:00. */
        fun addSunday(dataDir: File) {
            // This path must already exist under the data folder; readText throws if it is
            // missing.
            val file = File(dataDir, "content/syndicate/2025/en/v2.json")
            val content = Json.parseToJsonElement(file.readText()).jsonObject
            // The day id 6 also serves below as the set's day; the day runs from 18:00 to 02:00
            // the next morning.
            val sunday = Json.parseToJsonElement(
                """{"id": 6, "name": "Sunday", "date": "2025-10-05", "format": null, "start_time": "2025-10-05 18:00:00", "end_time": "2025-10-06 02:00:00", "active": true, "is_default": false}"""
            )
            // Only the first area in the list gets Sunday added to its days.
            val area = content.getValue("areas").jsonArray[0].jsonObject
            // Adding a pair to the map replaces the area's "days" key and keeps the area's other
            // keys.
            val areaWithSunday = JsonObject(area + ("days" to JsonArray(area.getValue("days").jsonArray + sunday)))
            // `$sunday` inserts the same day object into the set; area id 2 and the Mainstage name
            // tie the set to that area.
            val set = Json.parseToJsonElement(
                """{"id": 8, "name": "Omega Live", "artists": [{"id": 9, "name": "Omega", "avatar": null, "is_mc": false, "active": true}],
                   "area": {"id": 2, "name": "Mainstage", "sort": 1, "genre": "Hardcore", "days": []}, "day": $sunday,
                   "start_time": "2025-10-05 20:00:00", "end_time": "2025-10-05 21:00:00", "sort": 2, "billing_sort": 2, "active": true}"""
            )
            // The four keys given overwrite the old ones and every other key stays as it was. The
            // areas keep their order: the first one is replaced and the rest are kept by drop(1).
            // Omega is added to the top-level artists.
            val changed = JsonObject(
                content + mapOf(
                    "days" to JsonArray(content.getValue("days").jsonArray + sunday),
                    "areas" to JsonArray(listOf(areaWithSunday) + content.getValue("areas").jsonArray.drop(1)),
                    "sets" to JsonArray(content.getValue("sets").jsonArray + set),
                    "artists" to JsonArray(content.getValue("artists").jsonArray + set.jsonObject.getValue("artists").jsonArray),
                )
            )
            // The edited JSON is written back compactly, in the same file that the app reads at
            // launch.
            file.writeText(changed.toString())
        }
    }
}
