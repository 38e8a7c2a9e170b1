package app.membership

/** A newsletter group's state as the newsletter screen picks it. */
typealias SubscriptionState = app.profile.SubscriptionStatus
