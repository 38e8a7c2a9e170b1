package app.navigation

import app.viewmodel.LinkEvent

/**
 * As a data class, two events are equal exactly when their video ids match.
 */
data class PlayVideo(val videoId: String) : LinkEvent
