/*
 * Base of the HTML node tree that every element class extends. It holds the tag name, the
 * attributes, the parent and child links, and the render settings (density, window metrics, link,
 * text and paragraph styles, padding) that subclasses read when they build annotatedString.
 * addChild links a child to its parent and appends it. tagMap maps a tag name to the node class
 * that renders it.
 */
package com.nortavan.core.html.elements

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import app.common.HorizontalSpacing
import androidx.compose.ui.unit.dp
import kotlin.reflect.KClass

abstract class HtmlNode {

    abstract val name: String
    internal var density: Float = 0f
    internal var windowMetrics: android.view.WindowMetrics? = null
    abstract val attributes: Map<String, String>
    internal var parent: HtmlNode? = null
    internal val childNodes: MutableList<HtmlNode> = mutableListOf()
    internal val inlineContent: MutableMap<String, InlineTextContent> = mutableMapOf()
    internal var linkStyle: LinkStyle = LinkStyle()
    /**
     * Has no default value, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var textStyle: TextStyle
    internal var paragraphStyle: ParagraphStyle = ParagraphStyle()
    open fun isBlockElement(): Boolean = false
    internal var horizontalPadding: HorizontalSpacing = HorizontalSpacing(start = 0.dp, end = 0.dp)

    abstract val annotatedString: AnnotatedString

    internal fun addChild(node: HtmlNode) {
        node.parent = this
        this.childNodes.add(node)
    }

    internal open fun initialize() {}

    internal val lastChildNode: HtmlNode?
        get() = childNodes.lastOrNull()

    internal fun removeChild(node: HtmlNode) {
        // indexOf uses the overridden equals, so this removes the first child that matches by name
        // and attributes, which may be a different instance. Removing a "b" node with no
        // attributes removes the first "b" child whatever its attributes are.
        val index = this.childNodes.indexOf(node)
        if (index != -1) {
            this.childNodes.removeAt(index)
        }
    }

    override fun equals(other: Any?): Boolean {
        val otherNode = other as? HtmlNode ?: return false
        val otherName = otherNode.name
        val otherAttributes = otherNode.attributes
        // Attributes are only compared when both nodes have some
        val attributesMatch = if (this.attributes.isNotEmpty() && otherAttributes.isNotEmpty()) this.attributes == otherAttributes else true
        return (this.name == otherName) && attributesMatch
    }

    override fun hashCode(): Int {
        // Attributes are left out because equals() may ignore them when one side has none.
        return name.hashCode()
    }

    companion object {

        /**
         * Keys are lowercase, so a lookup with any other case finds nothing. Aliases share one
         * class: "b" and "strong" map to bold, "i" and "em" to italic, and h1 to h6 to the header
         * class.
         */
        internal val tagMap: Map<String, KClass<out HtmlNode>> = mapOf(
            "a" to FAHTMLAnchorElement::class,
            "b" to FAHTMLBoldElement::class,
            "strong" to FAHTMLBoldElement::class,
            "i" to FAHTMLItalicElement::class,
            "em" to FAHTMLItalicElement::class,
            "u" to FAHTMLUnderlineElement::class,
            "br" to FAHTMLBreakElement::class,
            "img" to FAHTMLImageElement::class,
            "p" to FAHTMLParagraphElement::class,
            "ul" to FAHTMLUnorderedListElement::class,
            "ol" to FAHTMLOrderedListElement::class,
            "li" to FAHTMLListElement::class,
            "h1" to FAHTMLHeaderElement::class,
            "h2" to FAHTMLHeaderElement::class,
            "h3" to FAHTMLHeaderElement::class,
            "h4" to FAHTMLHeaderElement::class,
            "h5" to FAHTMLHeaderElement::class,
            "h6" to FAHTMLHeaderElement::class,
            "iframe" to FAHTMLIframeElement::class
        )
    }
}
