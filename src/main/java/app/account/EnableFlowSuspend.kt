/*
 * Private suspending helper that reloads membership from the repository with refresh enabled.
 */
package app.account

import app.repository.MembershipRepository

private suspend fun enableFlowSuspend(repository: MembershipRepository) {
    repository.loadMembership(refresh = true)
}
