/*
 * Runs one membership load through the view model, passing false.
 */
package app.account

import app.membership.screens.MembershipViewModel

internal class SyncCoroutine(private val syncer:MembershipViewModel){
    suspend fun run(){
        syncer.loadMembership(false)
    }
}
