package app.screens3

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.nortavan.app.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper
import com.nortavan.app.activities.MainActivity

/** The steps the settings and account tests share: into the event screen, into the settings. */
class SettingsFlow(private val compose: ComposeTestRule, val activity: MainActivity) {
    fun waitForText(text: String, substring: Boolean = false) = try {
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" not shown; the screen shows: " + shownTexts(), e)
    }

    /** The texts on every window, for a failure's message. */
    fun shownTexts(): String = compose.onAllNodes(isRoot()).fetchSemanticsNodes().joinToString(" | ") { root ->
        fun walk(node: SemanticsNode): List<String> =
            listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(), node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
                node.children.flatMap { walk(it) }
        walk(root).joinToString(", ")
    }

    /** Waits for [condition], letting the main thread run what the app posts to it meanwhile. */
    fun waitUntil(condition: () -> Boolean) = compose.waitUntil(30_000) {
        ShadowLooper.idleMainLooper()
        condition()
    }

    fun text(id: Int, vararg args: Any): String = activity.getString(id, *args)

    /** Past the welcome into the event screen, then the gear at the top: the settings' root. */
    fun openSettings(): SettingsFlow {
        waitForText(text(R.string.home_welcome))
        compose.onNodeWithText(text(R.string.continue_label)).performClick()
        waitForText("Line-up")
        compose.onNodeWithContentDescription(text(R.string.settings_title)).performClick()
        waitForText(text(R.string.settings_notifications))
        return this
    }

    /** Clicks what shows [text] and can be clicked (a screen's title of the same text is left alone). */
    fun click(text: String) {
        val node = compose.onNode(hasText(text) and hasClickAction())
        // Below the fold of a scrolling screen it is scrolled into view first, as a user would.
        runCatching { node.performScrollTo() }
        node.performClick()
        compose.waitForIdle()
    }

    /** A link as the system hands it to the running activity. */
    fun sendLink(link: String) {
        activity.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        compose.waitForIdle()
    }

    /**
     * Answers the activity's oldest open permission request as the system does (through the
     * activity's result dispatch), and returns the permissions it asked for.
     */
    fun answerNext(granted: Boolean): List<String> {
        var request: ShadowActivity.IntentForResult? = null
        waitUntil { shadowOf(activity).nextStartedActivityForResult.also { request = it } != null }
        val names = request!!.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (granted) shadowOf(activity.application).grantPermissions(*names)
        val results = IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(activity).receiveResult(
            request!!.intent,
            Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results),
        )
        return names.toList()
    }
}
