package app.media

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.style.TextAlign

/** One "key: value" pair of an HTML style attribute. */
data class ParsedPair(val key: String, val value: String)

/**
 * The pairs of an HTML style attribute (FAHTMLParagraphElement), parsed by parseKeyValuePairs
 * (moved here from the merged app.screens.AppHelpers).
 */
class ParsedPairs(val kind: Int) {
    var pairs: List<ParsedPair> = emptyList()

    /** The paragraph style the pairs give; only text-align is read. */
    fun toParagraphStyle(): ParagraphStyle {
        val align = when (pairs.lastOrNull { it.key == "text-align" }?.value?.lowercase()) {
            "left", "start" -> TextAlign.Start
            "right", "end" -> TextAlign.End
            "center" -> TextAlign.Center
            "justify" -> TextAlign.Justify
            else -> TextAlign.Unspecified
        }
        return ParagraphStyle(textAlign = align)
    }

    companion object {
        @JvmStatic
        fun String?.parseKeyValuePairs(): ParsedPairs? {
            if (this == null) return null

            val result = ParsedPairs(0)
            result.pairs = emptyList()
            val parsed = ArrayList<ParsedPair>()
            // Each ";"-separated part is split on ":", and only the first and last pieces are
            // kept. So "a:b:c" yields a → c, and a part with no colon, such as "x", yields x → x.
            // Parts with a blank key or value are skipped, and an empty input gives an empty,
            // non-null list.
            for (part in split(";")) {
                val pairs = part.split(":")

                val key = pairs.first().trim().lowercase() // Normalize key (lowercase)
                val value = pairs.last().trim()

                val pair = if (key.isNotBlank() && value.isNotBlank()) ParsedPair(
                    key,
                    value
                ) else null
                if (pair != null) {
                    parsed.add(pair)
                }
            }
            result.pairs = parsed
            return result
        }
    }
}
