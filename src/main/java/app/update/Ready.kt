/*
 * Update state for a downloaded update, holding the result used to install it.
 */
package app.update

import com.google.android.play.core.ktx.AppUpdateResult

data class Ready(val isReady: Boolean = true, val result: AppUpdateResult.Downloaded) : UpdateState()
