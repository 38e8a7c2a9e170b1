/*
 * Builds a tree of HtmlNode elements from SAX parse events and, at the end of the document,
 * publishes the resulting text into the config's state. startElement creates and styles a node for
 * each tag and makes it the current element. characters gathers text runs into text nodes under
 * that element, and endElement moves back to its parent. Block elements are collected in order of
 * arrival. The first element nested under the outermost one becomes the root whose text is
 * published.
 */
package app.common

import com.nortavan.core.html.elements.LinkStyle as TextLinkStyles
import com.nortavan.core.html.elements.FAHTMLBlockElement
import com.nortavan.core.html.elements.FAHTMLTextElement
import com.nortavan.core.html.elements.HtmlNode
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator

internal class HtmlContentHandler(
    private val config: ParserConfig,
    private val linkStyle: TextLinkStyles,
) : ContentHandler {

    /**
     * Set when firstElement closes; endDocument publishes nothing while it is null.
     */
    private var rootElement: HtmlNode? = null
    /**
     * The first element attached under a parent; for html wrapping body this is body, because html
     * has no parent to attach to.
     */
    private var firstElement: HtmlNode? = null
    private var currentElement: HtmlNode? = null
    /**
     * Open text node that consecutive character events extend; it is cleared at every tag
     * boundary, so text after a child element starts a new node.
     */
    private var currentTextElement: FAHTMLTextElement? = null
    private val ignoredTags = listOf("html", "body")
    private val blockElements: ArrayList<HtmlNode> = ArrayList()

    override fun setDocumentLocator(locator: Locator?) {}

    override fun startDocument() {
        rootElement = null
    }

    override fun endDocument() {
        rootElement?.let { rootElement ->
            val annotatedString = rootElement.annotatedString
            // The children's inline content maps are merged in order, so a later child's key
            // overrides an earlier one.
            val inlines = mutableMapOf<String, Any?>().apply {
                rootElement.childNodes.forEach { node ->
                    putAll(node.inlineContent)
                }
            }
            val text = HTMLText(
                value = annotatedString,
                inlineContent = inlines,
                blockElements = blockElements
            )
            config.state.value = text
        }
    }

    override fun startPrefixMapping(prefix: String?, uri: String?) {}
    override fun endPrefixMapping(prefix: String?) {}

    override fun startElement(
        uri: String?, localName: String?, qName: String?, attrs: Attributes?
    ) {
        val tag = localName ?: return

        // Keyed by local name; a repeated name keeps its last value.
        val attributes = mutableMapOf<String, String>()
        attrs?.let {
            for (i in 0 until attrs.length) {
                attributes[attrs.getLocalName(i)] = attrs.getValue(i)
            }
        }

        // Unknown tags fall back to a block element; the element class is built through its primary constructor
        val elementClass = HtmlNode.tagMap.getOrDefault(tag, FAHTMLBlockElement::class)
        // The element is built with (tag, attributes), so the first public constructor of each
        // mapped class must take exactly those arguments or newInstance throws.
        val constructor = elementClass.java.constructors.firstOrNull()
            ?: throw RuntimeException("Missing the constructor")
        val element = constructor.newInstance(tag, attributes) as HtmlNode
        // Styling is copied in before initialize() so that initialization sees it.
        element.textStyle = config.textStyle
        element.linkStyle = config.linkStyle
        element.density = config.density
        element.windowMetrics = config.windowMetrics
        element.horizontalPadding = config.horizontalPadding
        element.initialize()

        // The outermost element has no current parent and is attached to nothing.
        currentElement?.let { parent ->
            parent.addChild(element)
            if (firstElement == null) {
                firstElement = element
            }
        }
        currentElement = element

        // html and body are never listed as blocks, even when they count as block elements.
        if (element.isBlockElement() && !ignoredTags.contains(element.name)) {
            blockElements.add(element)
        }
        currentTextElement = null
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        currentElement ?: return
        currentTextElement = null
        if (currentElement == firstElement) {
            rootElement = currentElement
        }
        currentElement = currentElement?.parent
    }

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        val currentElement = this.currentElement ?: return
        ch ?: return
        if (ch.isEmpty()) return
        val text = StringBuilder().apply {
            // The third argument works out to length, so exactly the chars from start to start +
            // length are copied.
            append(ch, start, start + length - start)
        }
        // Whitespace-only runs between tags add no text node.
        if (text.isEmpty() || text.isBlank()) return
        currentTextElement?.let { textElement ->
            textElement.append(text)
        } ?: run {
            val textElement = FAHTMLTextElement("text", emptyMap(), text).apply {
                this.linkStyle = this@HtmlContentHandler.linkStyle
            }
            currentElement.addChild(textElement)
            this.currentElement = currentElement
            currentTextElement = textElement
        }
    }

    override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) {}
    override fun processingInstruction(target: String?, data: String?) {}
    override fun skippedEntity(name: String?) {}
}
