/*
 * Sealed outcome type that is also an Event, so results travel the bus.
 */
package app.state

sealed class Result : Event
