/*
 * Value holder for an optional message text, compared by that text.
 */
package app.message

data class Message(
    val message: String?
)
