/*
 * Update state for an available update, with its version code and result.
 */
package app.update

import com.google.android.play.core.ktx.AppUpdateResult

data class Update(val version: Int, val result: AppUpdateResult.Available) : UpdateState()
