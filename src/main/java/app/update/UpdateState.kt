package app.update

/**
 * The in-app update's state as UpdateManager publishes it.
 */
sealed class UpdateState
