package app.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A newsletter subscription group's state, as the membership backend names it.
 */
@Serializable
enum class SubscriptionStatus {
    @SerialName("unsubscribed")
    Unsubscribed,

    @SerialName("subscribed")
    Subscribed,

    @SerialName("opted_in")
    OptedIn
}
