package app.core

/**
 * The application's service locator: set once in Application.onCreate, before any activity
 * starts.
 */
class AppInstance {
    companion object {
        @JvmField
        var instance: AppInstance? = null
    }
}
