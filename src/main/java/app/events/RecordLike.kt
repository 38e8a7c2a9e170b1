package app.events

/**
 * As a data class, two like updates are equal when id, slug and isAdded all match.
 */
data class RecordLike(val id: Int, val slug: String?, val isAdded: Boolean) : RecordUpdate()
