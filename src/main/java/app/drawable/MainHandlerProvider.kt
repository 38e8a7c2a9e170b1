/*
 * Supplies a fresh Handler bound to the main looper on every call.
 */
package app.drawable

import android.os.Handler
import android.os.Looper

internal val MainHandlerProvider = { Handler(Looper.getMainLooper()) }
