package app.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation2.StoreDestination
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase

/** The store tab: tickets, experiences and merchandise. */
object StoreScreen {
    @Composable
    fun Content(
        modifier: Modifier?,
        database: FADatabase,
        event: FAEvent,
        isWishlist: Boolean,
        onClickLike: (Any?) -> Unit,
        onClickRemove: (Any?) -> Unit,
    ) {
        Text(StoreDestination.INSTANCE.title, modifier ?: Modifier)
    }
}
