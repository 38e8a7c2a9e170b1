package app.link

/** A message-center event that opens something (PlayVideo); the link handling takes it. */
typealias LinkEvent = app.state.Event
