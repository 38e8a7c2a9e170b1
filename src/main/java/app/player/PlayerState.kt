package app.player

/**
 * What a player keeps between holders: the position to resume at (0 for none) and the play state
 * to restore (null for none). MediaPlayerHolder reads both when it is built and writes back the
 * play state.
 */
class PlayerState(
    var position: Long = 0L,
    var playWhenReady: Boolean? = null,
)
