package app.availability

/**
 * Whether a shop item can be had now, as its button shows it (disabled while Unavailable). The
 * tree names only Unavailable.
 */
enum class Availability {
    Unavailable,
}
