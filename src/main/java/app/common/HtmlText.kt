/*
 * Holds the parsed result: annotated text, inline content keyed by name, and the collected block
 * elements.
 */
package app.common

import androidx.compose.ui.text.AnnotatedString

data class HTMLText(
    val value: AnnotatedString,
    val inlineContent: Map<String, Any?>,
    val blockElements: List<Any?>
) {
    // Block elements take no part in equality
    override fun equals(other: Any?): Boolean {
        val text = other as? HTMLText ?: return false
        return value == text.value && inlineContent == text.inlineContent
    }

    override fun hashCode(): Int {
        // Uses only the two fields that equals compares, so equal values get equal hashes.
        return inlineContent.hashCode() + value.hashCode() * 31
    }
}
