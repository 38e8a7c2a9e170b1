package com.nortavan.app.activities

import android.net.Uri
import app.main.ProcessIncomingUriCoroutine
import kotlinx.coroutines.coroutineScope

/** Hands a link that MainActivity received to the membership client, or keeps it for the app's screens. */
suspend fun Uri.processIncomingUri(activity: MainActivity) = coroutineScope {
    ProcessIncomingUriCoroutine(activity, this@processIncomingUri).invoke(this)
}
