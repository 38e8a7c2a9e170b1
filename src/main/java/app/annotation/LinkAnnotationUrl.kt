/*
 * Models a URL link annotation, with value equality on the URL and the optional action, which
 * defaults to null.
 */
package app.annotation

public class LinkAnnotationUrl constructor(url: String, override val action: LinkAction? = null) : LinkAnnotation() {
    val url: String

    init {
        this.url = url
    }

    /**
     * Combines the URL hash with the action hash, or 0 when null; for example, URL hash 2 and no
     * action gives (62 + 0) * 31 = 1922.
     */
    override fun hashCode(): Int {
        val hashCode = 31 * this.url.hashCode()
        var hashCode2: Int
        if (this.action != null) {
            hashCode2 = this.action.hashCode()
        } else {
            hashCode2 = 0
        }
        return (hashCode + hashCode2) * 31 + 0
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LinkAnnotationUrl) {
            return false
        }
        val otherLink = other
        if (this.url != otherLink.url) {
            return false
        }
        // Two null actions count as equal, so equality then rests on the URL alone.
        if (this.action != otherLink.action) {
            return false
        }
        return null == null
    }

    /**
     * The action is left out of the text.
     */
    public override fun toString(): String {
        val sb = StringBuilder("LinkAnnotation.Url(url=")
        sb.append(this.url)
        sb.append(')')
        return sb.toString()
    }
}
