package app.events

/**
 * What a like or schedule request asks for (Add, Delete) and how it ended (Added, Deleted, Failed,
 * or NoPermission when the user may not like or schedule).
 */
enum class EventStatus {
    Add,
    Added,
    Delete,
    Deleted,
    Failed,
    NoPermission
}
