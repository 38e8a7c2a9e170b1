package links

import android.net.Uri

/** Link targets of the HTML text (FAHTMLAnchorElement, FAHTMLTextElement). */
object UriUtil {
    /** The scheme in lower case; a link without a scheme is taken as https. */
    fun normalize(uri: Uri): Uri =
        if (uri.scheme == null) Uri.parse("https://$uri") else uri.normalizeScheme()
}
