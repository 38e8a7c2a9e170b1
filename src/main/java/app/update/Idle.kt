package app.update

/**
 * No update is available, or none has been checked yet.
 */
data object Idle : UpdateState()
