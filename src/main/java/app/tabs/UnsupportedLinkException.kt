package app.tabs

/** A famembership link with a host that CustomTabsOpener does not open. */
object UnsupportedLinkException : Exception("Unsupported link") {
    private fun readResolve(): Any = UnsupportedLinkException
}
