package app.events

import androidx.compose.ui.test.hasText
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
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The lineup tab through the app's start (MainActivity against the content and membership
 * stand-ins), on the stand-in's content with a second day (Sunday: Omega Live at Mainstage).
 */
@RunWith(RobolectricTestRunner::class)
class LineupTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val data = TemporaryFolder()

    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun start(link: String): Pair<AppStart, MainActivity> {
        val app = AppStart(data.root)
        addSunday(data.root)
        val activity = app.launch(link).get()
        waitForText(activity.getString(R.string.home_welcome))
        compose.onNodeWithText(activity.getString(R.string.continue_label)).performClick()
        waitForText("Line-up")
        return app to activity
    }

    @Test
    fun theLineupShowsTheDaysAsTabsAndADaysAreasWithTheirPerformances() {
        val (app, _) = start("app://lineup")
        app.use {
            waitForText("Alpha b2b Beta")
            compose.onNode(hasText("Saturday") and isSelected()).assertExists()
            compose.onNodeWithText("Mainstage").assertExists()
            compose.onNodeWithText("Hardcore").assertExists()
            compose.onNodeWithText("22:00 – 23:30").assertExists()
            compose.onNodeWithText("Omega Live").assertDoesNotExist()

            compose.onNodeWithText("Sunday").performClick()
            waitForText("Omega Live")
            compose.onNode(hasText("Sunday") and isSelected()).assertExists()
            compose.onNodeWithText("20:00 – 21:00").assertExists()
        }
    }

    companion object {
        /** Adds a second day to the stand-in's content: Sunday, with Omega Live at Mainstage 20:00 to 21:00. */
        fun addSunday(dataDir: File) {
            val file = File(dataDir, "content/syndicate/2025/en/v2.json")
            val content = Json.parseToJsonElement(file.readText()).jsonObject
            val sunday = Json.parseToJsonElement(
                """{"id": 6, "name": "Sunday", "date": "2025-10-05", "format": null, "start_time": "2025-10-05 18:00:00", "end_time": "2025-10-06 02:00:00", "active": true, "is_default": false}"""
            )
            val area = content.getValue("areas").jsonArray[0].jsonObject
            val areaWithSunday = JsonObject(area + ("days" to JsonArray(area.getValue("days").jsonArray + sunday)))
            val set = Json.parseToJsonElement(
                """{"id": 8, "name": "Omega Live", "artists": [{"id": 9, "name": "Omega", "avatar": null, "is_mc": false, "active": true}],
                   "area": {"id": 2, "name": "Mainstage", "sort": 1, "genre": "Hardcore", "days": []}, "day": $sunday,
                   "start_time": "2025-10-05 20:00:00", "end_time": "2025-10-05 21:00:00", "sort": 2, "billing_sort": 2, "active": true}"""
            )
            val changed = JsonObject(
                content + mapOf(
                    "days" to JsonArray(content.getValue("days").jsonArray + sunday),
                    "areas" to JsonArray(listOf(areaWithSunday) + content.getValue("areas").jsonArray.drop(1)),
                    "sets" to JsonArray(content.getValue("sets").jsonArray + set),
                )
            )
            file.writeText(changed.toString())
        }
    }
}
