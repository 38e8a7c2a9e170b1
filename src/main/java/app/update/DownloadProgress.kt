package app.update

/**
 * An update is downloading; progress runs from 0 to 1.
 */
data class DownloadProgress(val progress: Float) : UpdateState()
