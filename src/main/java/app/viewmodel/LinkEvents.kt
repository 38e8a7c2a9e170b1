package app.viewmodel

import android.net.Uri
import app.state.Event

/** The app's message center under the name the link handling uses. */
typealias EventBus = app.state.EventBus

/** What the link handling (DeepLinkRouter) takes from the message center: any of its events. */
typealias LinkEvent = Event

/** Posted once a link or a member's like or schedule change has been taken care of. */
data object LinkHandled : Event

/** A link to open: an app link through the app's graphs, any other in the browser. */
data class LinkOpened(val uri: Uri) : Event
