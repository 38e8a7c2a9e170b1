/*
 * Renders one list item as a single line prefixed by a number or a bullet. An enclosing ordered
 * list sets the mode and number through initialize before it reads the text.
 */
package com.nortavan.core.html.elements

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import delegates.ValueDelegate

import androidx.annotation.Keep

@Keep
internal class FAHTMLListElement(override val name: String, override val attributes: Map<String, String>) : HtmlNode() {

    /**
     * Until initialize is called, the item is unordered with index 1, so a standalone item shows a
     * bullet.
     */
    private var index: Int by ValueDelegate(1)
    private var isOrdered: Boolean = false

    override val annotatedString: AnnotatedString
        get() {
            return buildAnnotatedString {
                // The item is one line: marker, two tabs, the children's text, newline. Unordered
                // items use a bullet.
                when (isOrdered) {
                    // For example, index 3 gives "3." followed by two tabs, the children's text
                    // and a newline.
                    true -> append("${index}.")
                    false -> append("\u2022")
                }
                append("\t\t")
                childNodes.forEach { node -> append(node.annotatedString) }
                append("\n")
            }
        }

    fun initialize(isOrdered: Boolean, index: Int = 1) {
        this.isOrdered = isOrdered
        this.index = index
    }
}
