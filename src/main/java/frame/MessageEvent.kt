package frame

import app.state.Event

/** A message for the user, posted on the EventBus (a save that failed). */
data class MessageEvent(val text: String) : Event
