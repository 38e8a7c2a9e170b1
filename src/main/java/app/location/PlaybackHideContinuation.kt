/*
 * Refreshes permissions on an optional holder, reports LocationRevokedState(false), and only after
 * that sets the visibility state to false.
 */
package app.location

import androidx.compose.runtime.MutableState

internal class PlaybackHideContinuation(private val source: LocationPermissionHolder?,private val onResult: (LocationRevokedState) -> Unit, private val visibility: MutableState<Boolean>){
    suspend operator fun invoke(){
        source?.refreshPermissions(true)
        onResult(LocationRevokedState(false))
        visibility.value=false
    }
}
