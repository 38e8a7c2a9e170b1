package app.ui3

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.nortavan.idt.membership.core.MembershipClient
import com.nortavan.idt.membership.core.serializables.NewsletterPreference

/** The member's newsletter preference as the newsletter screen shows it (syncMembership, updatePreferences). */
class MembershipState : ViewModel() {
    val client: MembershipClient = MembershipClient.instance ?: throw IllegalAccessError("FAMembership not initialized through create().")
    val newsletterPreferenceState = mutableStateOf<NewsletterPreference?>(null)
}
