package app.events

/**
 * Two schedule updates are equal when id, slug and isAdded all match.
 */
data class RecordSchedule(val id: Int, val slug: String?, val isAdded: Boolean) : RecordUpdate()
