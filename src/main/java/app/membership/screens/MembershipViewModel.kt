/*
 * Exposes the membership client's state and error streams plus a loading flag that loadMembership
 * sets around membership.refresh(); construction throws when MembershipClient.instance is null.
 */
package app.membership.screens

import androidx.lifecycle.ViewModel
import app.profile.ServiceNotFoundException
import app.ui4.AnimatedVisibilityHost
import com.nortavan.idt.membership.core.MembershipClient
import kotlinx.coroutines.flow.MutableStateFlow

internal class MembershipViewModel : ViewModel() {
    val membership = MembershipClient.instance ?: throw (IllegalAccessError("FAMembership not initialized through create()."))
    val store = AnimatedVisibilityHost()
    val membershipState = membership.userMembershipState
    val loading = MutableStateFlow(false)
    val errors = membership.errors

    suspend fun loadMembership(refresh: Boolean) {
        // Only refresh calls raise loading, but finally always clears it, and any Exception from
        // refresh is printed, not rethrown.
        if (refresh) loading.value = true
        try {
            membership.refresh()
        } catch (e: ServiceNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            loading.value = false
        }
    }
}
