/*
 * A link event that holds a single reference string.
 */
package app.navigation

import app.link.LinkEvent

data class PlayVideo(val reference: String) : LinkEvent
