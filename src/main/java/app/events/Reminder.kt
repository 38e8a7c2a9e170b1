package app.events

import app.state.Event

/**
 * A reminder set or removed (action Added or Deleted) for the performance called [name].
 */
data class Reminder(val action: EventStatus, val name: String) : Event
