package app.events

import app.state.Event

/**
 * A reminder that could not be set because exact alarms are not allowed.
 */
data object NotificationFailure : Event
