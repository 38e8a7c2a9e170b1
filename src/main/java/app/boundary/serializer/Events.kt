/*
 * Content key for events that is identified and compared by slug alone.
 */
package app.boundary.serializer

data class Events(val slug: String) : ContentKey()
