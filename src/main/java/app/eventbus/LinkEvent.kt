package app.eventbus

import app.state.Event

/** A message-center event that a link or a tap raises (FAEventBase). */
interface LinkEvent : Event
