/*
 * Combines several unrelated roles in one class, and the constructor's `kind` picks the behaviour
 * where it matters. readFlag returns one typed value chosen by kind. The subtitle methods map a
 * track's MIME type to a support level or a new cue parser. RenderRow and rowType pick one of
 * three Compose rows and the configuration type it expects. The companion's
 * deleteSpansAroundSelection removes whole AtomicSpan ranges next to a collapsed cursor inside a
 * batch edit. Several interface methods do nothing or return null.
 */
package ui.subtitle

import analytics.AnalyticsEventSink
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.lineup.area.LineupPerformanceRowConfiguration
import app.settings2.RefreshRowConfiguration
import app.settings2.SwitchRowConfiguration
import com.google.android.gms.internal.measurement.A4_2
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.B4
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.Q3_2
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.l4
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4_2
import com.google.android.gms.internal.measurement.z3_2
import components.ComponentHandle
import cues.CueParser
import cues.CueParserFactory
import decoding.DecoderInput
import decoding.DecoderSource
import dvb.DvbCueParser
import editing.SpanAwareInputConnection
import listui.LocalRowTheme
import listui.RowItem
import listui.RowRenderer
import media.TrackFormat
import mp4vtt.Mp4VttCueParser
import pgs.PgsCueParser
import sessionlog.SessionLog
import spans.AtomicSpan
import ssa.SsaCueParser
import subrip.SubripCueParser
import textres.resolveText
import ttml.TtmlCueParser
import tx3g.Tx3gCueParser
import vtt.VttCueParser
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * `kind` is fixed for the instance's life, so each method that switches on it always takes the
 * same branch for a given object.
 */
class SubtitleComponent(val kind: Int) : ValueSupplier, AnalyticsEventSink, RowRenderer, SessionLog, DecoderSource,
    ComponentHandle, CueParserFactory {

    /**
     * Each branch first calls get() on one holder and discards the result, then reads a() from a
     * second holder and casts it. Kinds 0 to 5 share U2_2.b and read W2_2 fields, kinds 6 to 14
     * return Boolean, and every other kind falls to the else branch. That includes negatives and
     * the row kinds 18 and 23. A stored value of another type makes the cast throw
     * ClassCastException.
     */
    override fun readFlag(): Any? {
        return when (kind) {
            0 -> {
                U2_2.b.get()
                W2_2.K.a() as Long
            }
            1 -> {
                U2_2.b.get()
                (W2_2.t.a() as Long).toInt()
            }
            2 -> {
                U2_2.b.get()
                W2_2.E.a() as String?
            }
            3 -> {
                U2_2.b.get()
                W2_2.G.a() as String?
            }
            4 -> {
                U2_2.b.get()
                W2_2.H.a() as String?
            }
            5 -> {
                U2_2.b.get()
                W2_2.F.a() as Long
            }
            6 -> {
                i4_2.b.get()
                k4_2.a.a() as Boolean
            }
            7 -> {
                z3_2.b.get()
                B3_2.b.a() as Boolean
            }
            8 -> {
                A4_2.b.get()
                B4.a.a() as Boolean
            }
            9 -> {
                b3_2.b.get()
                d3_2.d.a() as Boolean
            }
            10 -> {
                o4_2.b.get()
                q4_2.a.a() as Boolean
            }
            11 -> {
                u4_2.b.get()
                w4_2.c.a() as Boolean
            }
            12 -> {
                E3_2.b.get()
                G3_2.a.a() as Boolean
            }
            13 -> {
                Q3_2.b.get()
                S3_2.a.a() as Boolean
            }
            14 -> {
                X3_2.b.get()
                Z3_2.b.a() as Boolean
            }
            else -> {
                j4_2.b.get()
                l4.g.a() as Boolean
            }
        }
    }

    /**
     * The match is exact and case-sensitive, and a null mimeType yields false. The eight types are
     * the same ones createSubtitleDecoder and getSupportLevel accept, so a format passing this
     * check never makes those two throw; the three lists must change together.
     */
    override fun supportsFormat(format: TrackFormat): Boolean {
        val mimeType = format.mimeType
        return mimeType == "text/x-ssa" || mimeType == "text/vtt" ||
            mimeType == "application/x-mp4-vtt" || mimeType == "application/x-subrip" ||
            mimeType == "application/x-quicktime-tx3g" || mimeType == "application/pgs" ||
            mimeType == "application/dvbsubs" || mimeType == "application/ttml+xml"
    }

    /**
     * Returns null for every input.
     */
    override fun createDecoder(decoderInput: DecoderInput): Any? {
        return null
    }

    /**
     * Builds a new parser on each call. DVB, tx3g and SSA parsers receive the format's initData,
     * PGS, MP4-VTT and VTT get fixed integer arguments, and SubRip and TTML take none.
     */
    override fun createSubtitleDecoder(format: TrackFormat): CueParser {
        val mimeType = format.mimeType
        if (mimeType != null) {
            val initData = format.initData
            when (mimeType) {
                "application/dvbsubs" -> return DvbCueParser(initData)
                "application/pgs" -> return PgsCueParser(9)
                "application/x-mp4-vtt" -> return Mp4VttCueParser(13)
                "text/vtt" -> return VttCueParser(12)
                "application/x-quicktime-tx3g" -> return Tx3gCueParser(initData)
                "text/x-ssa" -> return SsaCueParser(initData)
                "application/x-subrip" -> return SubripCueParser()
                "application/ttml+xml" -> return TtmlCueParser()
            }
        }
        // Reached both for a null type and for any unlisted type; with a null type, the message
        // reads "Unsupported MIME type: null".
        throw IllegalArgumentException("Unsupported MIME type: $mimeType")
    }

    /**
     * Returns 2 for dvbsubs, pgs, x-mp4-vtt and tx3g, and 1 for text/vtt, SSA, SubRip and TTML.
     * Any other type throws instead of returning a level, so callers should ask supportsFormat
     * first.
     */
    override fun getSupportLevel(format: TrackFormat): Int {
        val mimeType = format.mimeType
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> return 1
            }
        }
        throw IllegalArgumentException("Unsupported MIME type: $mimeType")
    }

    /**
     * Holds nothing but `kind`, so there is nothing to free.
     */
    override fun release() {
    }

    override fun getName(): String? {
        return null
    }

    /**
     * Ignores both arguments.
     */
    override fun record(text: String, value: Long) {
    }

    /**
     * The item is cast to the class rowType reports for the same kind. Passing a row of another
     * type throws ClassCastException, so the two when blocks must stay in step.
     */
    @Composable
    override fun RenderRow(item: RowItem) {
        when (kind) {
            18 -> DrawContent(item as LineupPerformanceRowConfiguration)
            23 -> DrawRefreshRow(item as RefreshRowConfiguration)
            else -> DrawTrackRow(item as SwitchRowConfiguration)
        }
    }

    /**
     * Mirrors RenderRow's dispatch: kinds 18 and 23 get their own classes, and every other kind
     * expects SwitchRowConfiguration.
     */
    override fun rowType(): KClass<*> {
        return when (kind) {
            18 -> LineupPerformanceRowConfiguration::class
            23 -> RefreshRowConfiguration::class
            else -> SwitchRowConfiguration::class
        }
    }

    /**
     * Shows the item's title on the left and, while refreshing, a progress spinner on the right.
     */
    @Composable
    fun DrawRefreshRow(item: RefreshRowConfiguration) {
        val theme = LocalRowTheme.current
        Box {
            val backgrounds = theme.rowBackgrounds
            val size = backgrounds.size
            val rowBackground = if (size != 0) {
                // With a non-empty list, 1 % size is 0 only when size is 1. One background
                // therefore gives that background. Any longer list gives the last one, for example
                // size 2 gives 1 % 2 = 1, so last.
                if (1 % size == 0) backgrounds.first() else backgrounds.last()
            } else {
                Modifier
            }
            // item.modifier comes after the background and before the horizontal padding, so the
            // caller's modifier is placed inside the background and outside the padding.
            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = 45.dp).then(rowBackground).then(item.modifier)
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(resolveText(item.title, theme.strings), style = theme.typography.rowTitle)
                }
                // The weighted spacer takes all free width, pushing the spinner to the row's end.
                Spacer(Modifier.weight(1f))
                if (item.isRefreshing) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    /**
     * Ignores the bundle. It only writes a debug line, and only when the tag is loggable at level
     * 3, the debug level.
     */
    override fun onLogEvent(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Draws a title with a switch whose shown state is held locally and seeded from
     * item.isChecked.
     */
    @Composable
    fun DrawTrackRow(item: SwitchRowConfiguration) {
        val theme = LocalRowTheme.current
        var checked by remember { mutableStateOf(false) }
        // Re-runs whenever item.isChecked changes. A null value leaves the local state as it was,
        // so a row whose item never reports a value starts unchecked.
        LaunchedEffect(item.isChecked) {
            item.isChecked?.let { checked = it }
        }
        Box {
            val backgrounds = theme.rowBackgrounds
            val size = backgrounds.size
            val rowBackground = if (size != 0) {
                // Alternates backgrounds by row index. With two backgrounds, index 3 gives 3 % 2 =
                // 1, so last. With three, index 3 gives first and index 4 gives 4 % 3 = 1, so
                // last; only multiples of the list size get the first background.
                if (item.index % size == 0) backgrounds.first() else backgrounds.last()
            } else {
                Modifier
            }
            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = 45.dp).then(rowBackground).then(Modifier)
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(resolveText(item.title, theme.strings), style = theme.typography.rowTitle)
                Spacer(Modifier.weight(1f))
                // onCheckedChange sets the local state before calling the item's callback, so the
                // switch moves at once without waiting for a new isChecked. It is enabled only
                // when neither isBusy nor isLocked is true.
                Switch(
                    checked = checked,
                    onCheckedChange = { value ->
                        checked = value
                        item.onCheckedChange(value)
                    },
                    enabled = (!item.isBusy || !item.isLocked) && !item.isBusy && !item.isLocked,
                )
            }
        }
    }

    companion object {

        /**
         * Returns false and changes nothing when the editable is null, an offset is negative,
         * there is no selection or the selection is not a collapsed cursor. Otherwise it builds a
         * range around the cursor and widens it to cover each AtomicSpan it touches. It deletes
         * that range and returns true.
         */
        @JvmStatic
        fun deleteSpansAroundSelection(
            inputConnection: SpanAwareInputConnection?,
            editable: Editable?,
            leftOffset: Int,
            rightOffset: Int,
            extendSelection: Boolean,
        ): Boolean {
            if (editable == null || leftOffset < 0 || rightOffset < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            // Example: in "ab😀c" the emoji fills indices 2 and 3. With the cursor at 4, leftOffset
            // 1 and extendSelection, the backward walk meets the low surrogate at 3 and then the
            // high at 2, so it stops at 2 and covers the whole emoji.
            var spanStart = selectionStart
            var spanEnd = selectionEnd
            if (extendSelection) {
                // Step back by leftOffset code points; an unpaired surrogate yields -1.
                var remainingBefore = max(leftOffset, 0)
                val startLimit = editable.length
                if (spanStart < 0 || startLimit < spanStart || remainingBefore < 0) {
                    spanStart = -1
                } else {
                    var inSurrogatePair = false
                    while (remainingBefore != 0) {
                        spanStart--
                        if (spanStart < 0) {
                            // Running past the text start clamps to 0, unless the walk is halfway
                            // through a pair, which counts as failure.
                            spanStart = if (inSurrogatePair) -1 else 0
                            break
                        }
                        val c = editable[spanStart]
                        if (inSurrogatePair) {
                            if (!Character.isHighSurrogate(c)) {
                                spanStart = -1
                                break
                            }
                            remainingBefore--
                            inSurrogatePair = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(c)) {
                            spanStart = -1
                            break
                        } else {
                            inSurrogatePair = true
                        }
                    }
                }
                // Step forward by rightOffset code points; an unpaired surrogate yields -1.
                var remainingAfter = max(rightOffset, 0)
                val endLimit = editable.length
                if (spanEnd < 0 || endLimit < spanEnd || remainingAfter < 0) {
                    spanEnd = -1
                } else {
                    var inSurrogatePair = false
                    while (remainingAfter != 0) {
                        // Running out of text stops early with spanEnd at the text length. It
                        // fails only when the last character seen was an unmatched high surrogate.
                        if (spanEnd >= endLimit) {
                            if (inSurrogatePair) {
                                spanEnd = -1
                            }
                            break
                        }
                        val c = editable[spanEnd]
                        if (inSurrogatePair) {
                            if (!Character.isLowSurrogate(c)) {
                                spanEnd = -1
                                break
                            }
                            remainingAfter--
                            spanEnd++
                            inSurrogatePair = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingAfter--
                            spanEnd++
                        } else if (Character.isLowSurrogate(c)) {
                            spanEnd = -1
                            break
                        } else {
                            spanEnd++
                            inSurrogatePair = true
                        }
                    }
                }
                // A failed walk on either side aborts the whole call before any span lookup or
                // deletion.
                if (spanStart == -1 || spanEnd == -1) {
                    return false
                }
            } else {
                // Without extendSelection the offsets count chars, not code points, clamped to 0
                // and the text length. A range edge can therefore fall between two halves of a
                // surrogate pair.
                spanStart = max(spanStart - leftOffset, 0)
                spanEnd = min(spanEnd + rightOffset, editable.length)
            }
            // Collects only AtomicSpan instances in the range; other span types neither trigger
            // nor widen the deletion.
            val spans = editable.getSpans(spanStart, spanEnd, AtomicSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            // Widen the range so every touched span is deleted as a whole.
            for (span in spans) {
                val start = editable.getSpanStart(span)
                val end = editable.getSpanEnd(span)
                spanStart = min(start, spanStart)
                spanEnd = max(end, spanEnd)
            }
            // Clamps again so the widened range stays inside the text before delete is called.
            spanStart = max(spanStart, 0)
            spanEnd = min(spanEnd, editable.length)
            // The caller must pass a non-null inputConnection whenever spans are found, or the
            // non-null assertion throws before the delete. The batch edit groups the deletion into
            // one change for the connection.
            inputConnection!!.beginBatchEdit()
            editable.delete(spanStart, spanEnd)
            inputConnection.endBatchEdit()
            return true
        }
    }
}
