package settings

/**
 * Takes the settings sheet's two switches: the compiled-form toggle callbacks
 * (app/navigation2/ToggleCallbackAdapter.java) pass each switch's new value here.
 */
interface SettingsToggles {
    fun setPrimaryEnabled(enabled: Boolean)

    fun setSecondaryEnabled(enabled: Boolean)
}
