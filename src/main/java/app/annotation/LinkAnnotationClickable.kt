/*
 * Models a clickable link annotation identified by a tag, with value equality on the tag and the
 * optional action.
 */
package app.annotation

class LinkAnnotationClickable constructor(tag: String, override val action: LinkAction?) : LinkAnnotation() {
    val tag: String

    init {
        this.tag = tag
    }

    /**
     * Combines the tag hash with the action hash, or 0 when null; for example, tag hash 1 and no
     * action gives (31 + 0) * 31 = 961.
     */
    override fun hashCode(): Int {
        val hashCode = 31 * this.tag.hashCode()
        var hashCode2: Int
        if (this.action != null) {
            hashCode2 = this.action.hashCode()
        } else {
            hashCode2 = 0
        }
        return (hashCode + hashCode2) * 31 + 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LinkAnnotationClickable) {
            return false
        }
        val otherLink = other
        if (this.tag != otherLink.tag) {
            return false
        }
        // Two null actions count as equal, so links differing only in tag are unequal.
        if (this.action != otherLink.action) {
            return false
        }
        return null == null
    }

    /**
     * The action is left out of the text.
     */
    public override fun toString(): String {
        val sb = StringBuilder("LinkAnnotation.Clickable(tag=")
        sb.append(this.tag)
        sb.append(')')
        return sb.toString()
    }
}
