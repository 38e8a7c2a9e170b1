package app.viewmodel

/** How UriDispatcher.dispatch ended: a handler in the app took the link, or none did. */
enum class LinkType {
    Handled,
    Unhandled
}
