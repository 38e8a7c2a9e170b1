/*
 * Runs short HTML snippets through parseHtml with a fixed 16 sp style. The tests then read the
 * AnnotatedString and inline content left in the config's state, checking numbering, line breaks,
 * paragraph styles, automatic links, anchors without addresses, and images nested in bold.
 */
package app.htmltext

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.HorizontalSpacing
import app.common.ParserConfig
import com.nortavan.core.html.elements.LinkStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the HTML elements as the article's text parses them (numbering, breaks, styles, bare links). */
@RunWith(RobolectricTestRunner::class)
class FAHTMLTextParseTest {
    /**
     * The state is read right after parseHtml returns, so the parse has to finish inside that
     * call.
     */
    private fun parse(html: String) = ParserConfig(html, TextStyle(fontSize = 16.sp), null, 2f, HorizontalSpacing(0.dp, 0.dp), LinkStyle())
        .also { parseHtml(it) }.state.value

    @Test
    fun orderedListsCountTheirItemsAndParagraphsKeepTheirStyle() {
        val html = parse("<ol><li>Doors</li><span>skipped</span><li>Show</li></ol><p style=\"text-align: center\">A<br/>B</p>")
        // The span between the items is dropped and numbering goes on from 1 to 2; <br/> becomes a
        // newline and the paragraph adds no trailing one.
        assertEquals("1.\t\tDoors\n2.\t\tShow\nA\nB", html.value.text)
        // The centre alignment must be a paragraph style spanning exactly "A\nB".
        assertTrue(html.value.paragraphStyles.any { it.item.textAlign == TextAlign.Center && html.value.text.substring(it.start, it.end) == "A\nB" })
    }

    @Test
    fun aBareAddressInTheTextBecomesALink() {
        val text = parse("<p>Tickets at www.festival.org today</p>").value
        val link = text.getLinkAnnotations(0, text.length).single()
        assertEquals("http://www.festival.org", (link.item as LinkAnnotation.Url).url)
        assertEquals("www.festival.org", text.text.substring(link.start, link.end))
    }

    @Test
    fun anAnchorWithoutAnAddressKeepsItsText() {
        val text = parse("<p>See <a name=\"map\">the map</a></p>").value
        assertEquals("See the map", text.text)
        // An anchor without an href keeps its text and yields no link.
        assertTrue(text.getLinkAnnotations(0, text.length).isEmpty())
    }

    @Test
    fun boldTextStaysInItsListItemAndKeepsTheImageItHolds() {
        // The bold word stays inside the item's single line instead of breaking it.
        assertEquals("\u2022\t\tDoors at six\n", parse("<ul><li>Doors at <b>six</b></li></ul>").value.text)
        val image = parse("<p>Map <b><img src=\"map.png\"/></b></p>")
        val placeholders = image.value.getStringAnnotations(0, image.value.length).map { it.item }
        // Each placeholder annotation in the text must have a matching inline content entry, and
        // the reverse; the size check then requires exactly one.
        assertEquals(placeholders.toSet(), image.inlineContent.keys)
        assertEquals(1, placeholders.size)
    }
}
