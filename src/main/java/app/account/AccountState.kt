package app.account

/**
 * A step of the member's account that opens its own screen (NavigationActions).
 */
sealed interface AccountState

enum class AccountStateKind : AccountState {
    Email,
    Newsletter,
    Password,
    Update,
}
