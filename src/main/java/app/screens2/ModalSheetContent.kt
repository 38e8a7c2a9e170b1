/*
 * Builds the content of a floating action button from the constructor values. The click action is
 * made once per key set, and the button is enabled only while showNotices holds a non-null string.
 * The label comes from FAButtonContent2 with kind 0, which takes its else resource.
 */
package app.screens2

import H0.v1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.components.FAButton
import app.database.entities.Merchandise
import kotlinx.coroutines.CoroutineScope

class ModalSheetContent(
    private val scope1: CoroutineScope, private val isList: suspend (Int, String, Int) -> Boolean, private val wishlists: Merchandise,
    private val replicate: v1_2, private val onLoggedIn: () -> Unit,
    private val showNotices: MutableState<String?>, private val avatarState: MutableIntState,
) : @Composable (Modifier, @Composable (String) -> Unit) -> Unit {
    @Composable override fun invoke(
        p1: Modifier, p2: @Composable (String) -> Unit
    ) {
        // Changes to showNotices or avatarState do not rebuild the action, because only the state
        // holders are passed and they are not keys.
        val onClick = remember(scope1, isList, wishlists, replicate, onLoggedIn) {
            LaunchSheetAction(replicate, showNotices, avatarState, onLoggedIn, isList, wishlists, scope1)
        }
        FAButton(
            onClick,
            p1, enabled = showNotices.value != null, content = FAButtonContent2(p2, 0)
        )
    }
}
