/*
 * Shares five fixed instances of one three-argument composable block, which by kind emits an icon,
 * placeholder content, a centered string resource or nothing. Each call first lets the composer
 * skip the group when the changed flags allow it.
 */
package app.eventreminder

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.PlaceholderContent

class ComposeContentSwitch(val kind: Int) : Function3<Any, Composer, Int, Unit> {

companion object Functions {
    
    @JvmField
    val TOP_BAR_ICON = ComposeContentSwitch(0)
    
    @JvmField
    val SCREEN_ICON = ComposeContentSwitch(1)
    
    @JvmField
    val BOX_CONTENT = ComposeContentSwitch(2)
    
    @JvmField
    val SCAFFOLD_CONTENT = ComposeContentSwitch(3)
    
    @JvmField
    val UNAVAILABLE_CONTENT = ComposeContentSwitch(4)
    
}

/**
 * The scope argument is not read by any kind.
 */
override fun invoke(scope: Any, composer: Composer, changed: Int) {
    // nothing is emitted again while the composer may skip this group
    if ((changed and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    when (kind) {
        0 -> Icon(
            painterResource(2131230851, composer),
            null, null, 0L,
            composer, 48, 12
        )
        
        // Kinds 1 and 2 emit the same placeholder content.
        1 -> PlaceholderContent(0, composer)
        2 -> PlaceholderContent(0, composer)
        // Kind 3 centers a string resource; kind 4 and any other value reach the empty branch and
        // emit nothing.
        3 -> Text(
                stringResource(2131952194, composer),
                null, 0L, 0L, null, null, 0L,
                TextAlign.Center,
                0L, 0, false, 0, 0, null, composer, 0, 0, 130558)
        
        else -> {}
    }
}
}
