/*
 * Switches to the IO dispatcher and selects the text carried by a TextSource according to its
 * subtype.
 */
package app.htmltext

import app.common.TextSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadDataSuspendLambda(val source: TextSource) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // This when is used as an expression, so it must cover every TextSource subtype; a new
            // subtype needs its own branch here.
            return@withContext when (source) {
                is TextSource.TextRaw -> source.text
                is TextSource.TextResource -> source.text
                is TextSource.TextString -> source.text
            }
        }
    }
}
