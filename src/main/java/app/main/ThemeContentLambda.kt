/*
 * Draws the message for variants 0 and 1 and nothing for any other variant. The companion keeps
 * one shared instance per variant so callers can reuse them.
 */
package app.main

import androidx.compose.runtime.Composer
import app.state.Event as MessageContentState
import androidx.compose.animation.AnimatedContentScope
import app.navigation2.MessageView
import app.ui.ComposeBridge

/**
 * Content of the AppTheme scope: the first two variants show the message, the third shows nothing.
 */
class ThemeContentLambda(
    val variant: Int,
) : (AnimatedContentScope, MessageContentState, Composer, Int) -> Unit {

    companion object {
        val FIRST  = ThemeContentLambda(variant = 0)
        val SECOND = ThemeContentLambda(variant = 1)
        val THIRD  = ThemeContentLambda(variant = 2)
    }

    override fun invoke(
        themeScope: AnimatedContentScope,
        contentState: MessageContentState,
        composer: Composer,
        changedBits: Int,
    ) {
        when (variant) {
            // Moves the content state's change bits from bits 4 to 6 down to bits 1 to 3 and keeps
            // them with mask 14; for example 32 becomes 4.
            0 -> ComposeBridge.call(composer, changedBits shr 3 and 14) { MessageView(contentState) }
            1 -> ComposeBridge.call(composer, changedBits shr 3 and 14) { MessageView(contentState) }
            else -> Unit
        }
    }
}
