package app.htmltext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
import android.view.WindowMetrics
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.common.CharSequenceReader
import app.common.HTMLText
import app.common.HorizontalSpacing
import app.common.HtmlContentHandler
import app.common.ParserConfig
import com.nortavan.core.html.elements.LinkStyle
import javax.xml.parsers.SAXParserFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xml.sax.InputSource

/**
 * An HTML text drawn as styled text: links, bold, italic, underline, paragraphs, lists, headers,
 * images and YouTube embeds (the com.nortavan.core.html elements). A link opens through
 * LocalUriHandler. [padding] is the space beside the text, which images leave free of the window's
 * width. Text that does not parse is shown as it is.
 */
@Composable
fun FAHTMLText(
    html: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    padding: HorizontalSpacing = HorizontalSpacing(0.dp, 0.dp),
) {
    val context = LocalContext.current
    val density = LocalDensity.current.density
    val linkStyle = LinkStyle(color = MaterialTheme.colorScheme.primary)
    val config = remember(html, style, density, padding, linkStyle) {
        ParserConfig(html, style, context.windowMetrics(), density, padding, linkStyle)
    }
    LaunchedEffect(config) {
        withContext(Dispatchers.IO) {
            try {
                parseHtml(config)
            } catch (e: Exception) {
                Log.d("FAHTMLText", "Not parsed: ${e.message}")
                config.state.value = HTMLText(AnnotatedString(html), emptyMap(), emptyList())
            }
        }
    }
    val text = config.state.collectAsState().value
    @Suppress("UNCHECKED_CAST")
    Text(text.value, modifier, style = style, inlineContent = text.inlineContent as Map<String, InlineTextContent>)
}

/** Parses [config]'s text as the body of an XHTML page; the handler publishes it in config.state. */
internal fun parseHtml(config: ParserConfig) {
    val factory = SAXParserFactory.newInstance().apply { isNamespaceAware = true }
    val reader = factory.newSAXParser().xmlReader
    reader.contentHandler = HtmlContentHandler(config, config.linkStyle)
    reader.parse(InputSource(CharSequenceReader("<html><body>${config.charSequence}</body></html>")))
}

private fun Context.windowMetrics(): WindowMetrics? {
    var context: Context? = this
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    return if (context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.windowManager.currentWindowMetrics else null
}
