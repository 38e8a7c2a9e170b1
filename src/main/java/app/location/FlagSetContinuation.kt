/*
 * Refreshes permissions on an optional holder, then reports a revoked state carrying the captured
 * flag.
 */
package app.location

internal class FlagSetContinuation(private val source: LocationPermissionHolder?, private val onResult: (LocationRevokedState) -> Unit, private val flag: Boolean){
    suspend operator fun invoke(){
        source?.refreshPermissions(true)
        onResult(LocationRevokedState(flag))
    }
}
