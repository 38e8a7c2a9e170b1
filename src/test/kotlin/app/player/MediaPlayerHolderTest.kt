package app.player

import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The holder's loading flag follows the player's state: on while it buffers, off once it is ready, ended or idle. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerHolderTest {
    @Test
    fun loadingIsOnWhileBufferingAndOffOnceReady() {
        val holder = MediaPlayerHolder(ApplicationProvider.getApplicationContext(), PlayerState())
        val seen = listOf(Player.STATE_BUFFERING, Player.STATE_READY, Player.STATE_BUFFERING, Player.STATE_ENDED).map {
            holder.onPlaybackStateChanged(it)
            holder.loading.value
        }
        assertEquals(listOf(true, false, true, false), seen)
        assertEquals(true, holder.ended)
    }
}
