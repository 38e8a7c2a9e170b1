package app.update

/**
 * Completing a downloaded update failed; holds the cause.
 */
data class UpdateFailed(val throwable: Throwable) : UpdateState()
