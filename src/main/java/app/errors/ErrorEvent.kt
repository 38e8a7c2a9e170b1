package app.errors

import app.state.Event

/** An error shown as a red banner (MessageViews.ErrorMessage). */
data class ErrorEvent(val text: String) : Event
