package app.repository

/** The member's membership loader (MembershipViewModel) under the name the account flow uses. */
internal typealias MembershipRepository = app.membership.screens.MembershipViewModel
