package com.nortavan.app

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): MainActivity under Robolectric with the content and membership
 * stand-ins on loopback. Prints the texts each screen shows and writes a PNG of it under
 * target/run-app/. `-Dlink=app://lineup` hands MainActivity that link as a VIEW intent.
 * Not picked up by `mvn test` (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RunApp {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val data = TemporaryFolder()

    @Test
    fun run() {
        AppStart(data.root).use { app ->
            val controller = app.launch(System.getProperty("link")?.takeIf { it.isNotEmpty() })
            val activity = controller.get()
            val view = activity.window.decorView
            fun show(name: String) {
                // Robolectric's clock stands still unless moved: once the pictures in flight have
                // loaded and been drawn, a second passes on it, so that Coil's crossfade has ended.
                compose.waitForIdle()
                Thread.sleep(1000)
                compose.waitForIdle()
                view.drawn()
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                compose.waitForIdle()
                println("[RunApp] --- $name")
                compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { root ->
                    fun walk(node: SemanticsNode, depth: Int) {
                        node.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.let { println("[RunApp] " + "  ".repeat(depth) + it) }
                        node.children.forEach { walk(it, depth + 1) }
                    }
                    walk(root, 0)
                }
                val bitmap = view.drawn()
                val out = File("target/run-app/$name.png")
                out.parentFile.mkdirs()
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("[RunApp] screen -> ${out.absolutePath}")
            }
            show("1-start")
            // The content refresh that onResume started stores the festival; then the welcome shows.
            val welcome = activity.getString(R.string.home_welcome)
            compose.waitUntil(30_000) { compose.onAllNodesWithText(welcome).fetchSemanticsNodes().isNotEmpty() }
            show("2-welcome")
            compose.onNodeWithText(activity.getString(R.string.continue_label)).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Line-up").fetchSemanticsNodes().isNotEmpty() }
            // The tabs read what the start's content refresh stores: it ends first.
            app.endRefresh(activity)
            show("3-event")
        }
    }
}
