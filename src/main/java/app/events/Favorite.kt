/*
 * Carries a favorite action, given as an EventStatus, together with a name.
 */
package app.events

data class Favorite(val action: EventStatus, val name: String) : FAEventBase()
