package app.screen

/** A screen's top bar: its title, whether it has a back button, and what follows it. */
interface Screen {
    val title: String
    val requiresBackButton: Boolean
    val nextScreen: ((Any?, Any?, Any?) -> Unit)?
}
