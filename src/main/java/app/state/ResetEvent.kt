package app.state

/** Posted on EventBus when a dialog is dismissed (app.main.DismissAction). */
object ResetEvent : Event
