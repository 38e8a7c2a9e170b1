package app.events

import app.state.Event

/**
 * A like or schedule request refused because the user may not like or schedule.
 */
data object ScheduleFailure : Event
