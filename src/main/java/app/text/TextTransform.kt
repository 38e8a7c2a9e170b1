package app.text

import app.contentunavailable.TextTransform

/** [text] cased as the theme spec says. */
fun applyTextTransform(text: String, transform: TextTransform): String = when (transform) {
    TextTransform.Inherited -> text
    TextTransform.Uppercase -> text.uppercase()
    TextTransform.Lowercase -> text.lowercase()
}
