package app.navigation

import android.net.Uri
import app.state.Event

/** A link to open outside the app's graphs (the browser). */
data class UriIntent(val uri: Uri) : Event
