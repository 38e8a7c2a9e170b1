package app.events

import app.state.Event

/**
 * A like or schedule change (RecordLike, RecordSchedule) to record for the member.
 */
abstract class RecordUpdate : Event
