package app.membership

/** An edit of the profile form: [FirstName] or [LastName]. */
sealed class ProfileAction
