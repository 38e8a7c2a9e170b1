package app.status

/** A state that ConsentCallback (kind 8) reads as a flag: only ENABLED counts as on. */
enum class StateType {
    ENABLED,
    DISABLED,
}
