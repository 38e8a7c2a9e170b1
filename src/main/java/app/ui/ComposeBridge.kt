package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * Joins the two forms of Compose code in the tree: classes that drive the Composer by hand
 * (compiled form) and @Composable functions (source form). A `@Composable () -> Unit` value is at
 * run time a Function2<Composer, Int, Unit>.
 */
object ComposeBridge {
    /** Runs a @Composable lambda from compiled-form code that holds a Composer. */
    @JvmStatic
    fun call(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

    /** Runs a compiled-form (Composer, Int) -> Unit inside composable code. */
    @Composable
    fun Explicit(content: (Composer, Int) -> Unit) {
        content(currentComposer, 0)
    }
}
