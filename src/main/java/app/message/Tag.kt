/*
 * Value holder for an optional tag text, compared by that text.
 */
package app.message

data class Tag(
    val tag: String?
)
