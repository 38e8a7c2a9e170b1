/*
 * Static helpers live in the companion of an abstract ContentUnavailableRenderer base, whose
 * subclasses supply the enabled, visible, name and input-filter members. The mutable logLevel is
 * the one shared setting: isLoggable reads it, and every log wrapper calls isLoggable before
 * writing to android.util.Log. The composable functions follow a common path. Each folds its
 * parameters into a change bitmask and emits its UI unless the mask test and composer.A() both
 * pass. Then, if composer.t() returns a scope, it stores in the scope's field d an object built
 * from the same arguments and the original changed value. The remaining helpers stand alone,
 * covering HTTP status lines, float packing and formatting, layout offsets, image scaling, Parcel
 * decoding, serializer lookup and reflection access checks.
 */
package app.compose

import H0.H0_2
import H0.h1_2
import H0.i1_2
import H0.m2_2
import H0.u2_2
import H0.v1_2
import H0.v2_2
import Id.Y_2
import L0.W_2
import L0.a1_2
import L0.d0_2
import L0.e_2
import L0.p0_2
import L0.r_2
import L0.u0_2
import M0.J_2
import W1.d_2
import W1.h_2
import W1.i_2
import Wd.B_2
import X0.b_2
import X0.m_2
import X0.p_2
import Xa.b0_2
import Yb.k
import Yb.o_2
import android.content.res.Configuration
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.util.Log
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.room.u_2
import app.contentunavailable.ContentUnavailableRenderer
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase
import com.nortavan.core.database.FADatabase_Impl
import ic.B0_2
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Member
import java.lang.reflect.Proxy
import java.net.ProtocolException
import java.util.Currency
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import m6.D_2
import o0.F_2
import o0.x_2
import o0.z_2
import t1.K_2
import app.database.entities.v_2
import v1.n_2

/**
 * Only contentFlow is fixed here, and it always returns ab.i_2::class; setEnabled, setVisible,
 * name and getInputFilters have no body and must come from each concrete subclass.
 */
abstract class SharedUtils : ContentUnavailableRenderer {

    companion object {
        @JvmField
        var logLevel = 3

        @JvmField
        var fallbackImageLoader: j1.f_2? = null

        @JvmField
        var defaultImageLoader: j1.f_2? = null

        @JvmStatic
        fun isLoggable(level: Int, tag: String): Boolean {
            // The threshold is checked first, and Log.isLoggable is consulted only when the
            // threshold rejects the level. Example: logLevel 3 with level 5 gives true at once,
            // while logLevel 6 with level 5 falls through to the tag's system setting.
            return logLevel <= level || Log.isLoggable(tag, level)
        }

        // Unicode punctuation categories (connector, dash, end, final quote, initial quote, other, start).
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            // Example: '-' is dash punctuation and returns true, while '+' (a math symbol), '$' (a
            // currency symbol) and ' ' (a space separator) all return false. Taking an Int code
            // point lets supplementary characters outside the Char range be checked too.
            val type = Character.getType(codePoint)
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        @JvmStatic
        fun isDarkTheme(composer: r_2): Boolean {
            // Masking uiMode with 0x30 keeps only the night-mode bits of Configuration, and 32
            // (0x20) is UI_MODE_NIGHT_YES. Example: uiMode 0x21 masks to 0x20 and returns true,
            // 0x11 masks to 0x10 and returns false, and an undefined night mode (0) also returns
            // false. The value from composer.k is cast, so any other type there throws
            // ClassCastException.
            return ((composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).uiMode and 0x30) == 32
        }

        @JvmStatic
        fun addAnchoredConstraint(anchorable: h_2, anchor: i_2, margin: Float, mask: Int) {
            // Bit 2 of mask discards the caller's margin. Example: margin 8 with mask 2 or 3 gives
            // 0, while with mask 0 or 1 it stays 8. The gone margin is always 0, and each call
            // appends a new d_2 to anchorable.a, even when the same anchor was added before.
            val actualMargin = if ((mask and 2) != 0) 0f else margin
            val goneMargin = 0f
            val constraint = d_2(anchorable, anchor, actualMargin, goneMargin, 0)
            anchorable.a.add(constraint)
        }

        @JvmStatic
        fun rethrowIfFatal(error: Throwable) {
            // Errors of these types are rethrown unchanged, and any other Throwable returns
            // normally so the caller can handle or log it. Listing CancellationException keeps
            // coroutine cancellation, which uses this exception type, from being treated as an
            // ordinary failure.
            if (error is VirtualMachineError || error is ThreadDeath || error is InterruptedException ||
                error is LinkageError || error is CancellationException
            ) {
                throw error
            }
        }

        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): A0.l {
            // This is the protocol for "HTTP/1.0" lines and for "ICY " lines, which carry no
            // version; only a minor digit of 1 upgrades it.
            var protocol = B_2.HTTP_1_0
            val codeStart: Int
            // After the seven-character "HTTP/1." prefix, index 7 holds the minor version digit
            // and index 8 must be a space, so the three-digit code starts at 9. The length test
            // runs first, so "HTTP/1.1" (length 8) throws ProtocolException rather than an index
            // error. Example: "HTTP/1.1 200 OK" yields HTTP_1_1, while "HTTP/1.2 200 OK" and
            // "HTTP/1.1200" are rejected.
            if (statusLine.startsWith("HTTP/1.")) {
                codeStart = 9
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Subtracting '0' from a Char gives an Int, so any non-digit yields a value other
                // than 0 or 1 and is rejected below.
                val minorVersion = statusLine[7] - '0'
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                    protocol = B_2.HTTP_1_1
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // In ICY lines the code follows right after the four-character "ICY " prefix.
                // Example: "ICY 200 OK" gives code 200 with HTTP_1_0.
                codeStart = 4
            }
            val codeEnd = codeStart + 3
            // Exactly three characters are parsed, and a line ending within them, such as
            // "HTTP/1.1 20", is rejected. A non-numeric code fails in parseInt and is reported as
            // the same ProtocolException.
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code: Int
            try {
                code = Integer.parseInt(statusLine.substring(codeStart, codeEnd))
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val message: String
            // Anything after the code must begin with one space, which substring(codeStart + 4)
            // skips. Example: "HTTP/1.1 404 Not Found" gives message "Not Found", "HTTP/1.1 204"
            // gives an empty message, and "HTTP/1.1 200OK" is rejected.
            if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            return A0.l(code, 3, protocol, message)
        }

        @JvmStatic
        fun pushInt(operations: J_2, parameter: Int, value: Int) {
            // One bit per parameter index in operations.l_2 records which Int arguments were
            // pushed, so a second push of the same index reaches e_2.b0 with the text from
            // U().b(parameter). Because the mask is an Int shifted by parameter, indices must stay
            // within 0 to 31. The slot is counted back from operations.i by U().a: with i 10, a 3
            // and parameter 1, the value lands in h[8].
            val mask = 1 shl parameter
            val pushedMask = operations.l_2
            if ((pushedMask and mask) != 0) {
                e_2.b0("Already pushed argument " + operations.U().b(parameter))
            }
            operations.l_2 = mask or pushedMask
            operations.h[operations.i - operations.U().a + parameter] = value
        }

        @JvmStatic
        fun pushObject(operations: J_2, parameter: Int, value: Any?) {
            // This mirrors pushInt with its own bit set m, array j, base index k and offset U().b,
            // so Int and object arguments at the same index are tracked separately. With k 6,
            // U().b 2 and parameter 0, the value goes to j[4].
            val mask = 1 shl parameter
            val pushedMask = operations.m
            if ((pushedMask and mask) != 0) {
                e_2.b0("Already pushed argument " + operations.U().c(parameter))
            }
            operations.m = mask or pushedMask
            operations.j[operations.k - operations.U().b + parameter] = value
        }

        @JvmStatic
        fun formatWithOneDecimal(value: Float): String {
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                return if (value < 0.0f) "-Infinity" else "Infinity"
            }
            // digits is always 1, so factor is 10 and one decimal is kept, rounding half up on the
            // shifted value. Example: 2.36 becomes 23.6, truncated to 23 with fraction 0.6, so 24
            // / 10 gives "2.4", while 2.34 gives "2.3". toInt truncates toward zero, so -2.36
            // becomes -23 with fraction -0.6 and ends as "-2.3". Whole numbers keep a trailing
            // ".0", so 3.0 gives "3.0".
            val digits = max(1, 0)
            val factor = 10.0f.pow(digits)
            val shifted = value * factor
            val truncated = shifted.toInt()
            val rounded = (if (shifted - truncated >= 0.5f) truncated + 1 else truncated) / factor
            return if (digits > 0) rounded.toString() else rounded.toInt().toString()
        }

        @JvmStatic
        fun logWarning(tag: String, message: String) {
            // Level 5 matches Log.WARN; isLoggable decides how logLevel and the tag setting
            // combine.
            if (isLoggable(5, tag)) {
                Log.w(tag, message)
            }
        }

        @JvmStatic
        fun logWarning(tag: String, message: String, error: Throwable?) {
            // This applies the same gate as the two-argument form, and the Throwable, which may be
            // null, is passed to Log.w as is.
            if (isLoggable(5, tag)) {
                Log.w(tag, message, error)
            }
        }

        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // val1 fills the high 32 bits and val2 the low 32. The 0xffffffffL mask is needed
            // because toLong sign-extends: without it, a negative float such as -1f (bits
            // 0xBF800000) would set every high bit and overwrite val1. Example: packFloats(1f, 2f)
            // is 0x3F80000040000000. The two floats come back with Float.fromBits((packed shr
            // 32).toInt()) and Float.fromBits(packed.toInt()).
            val high = val1.toRawBits().toLong()
            return (val2.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun EmailScreen(
            email: String,
            onBackPressed: Yb.a_2,
            onOpenAppPressed: Yb.a_2,
            composer: r_2,
            changed: Int
        ) {
            composer.Y(-1783671975)
            // Each parameter gets a pair of bits: 4 or 2 for email, 32 or 16 for onBackPressed,
            // and 256 or 128 for onOpenAppPressed, with the higher bit set when the composer check
            // reports a difference. The test below masks with 0x93 (bits 1, 2, 16 and 128) and
            // wants 146. With changed 0 and no differences, dirty is 146, so the else branch is
            // skipped if composer.A() is true. A changed email turns the 2 into 4, the masked
            // value drops to 144, and the screen is emitted.
            val dirty = changed or (if (composer.f(email)) 4 else 2) or (if (composer.h(onBackPressed)) 32 else 16) or
                (if (composer.h(onOpenAppPressed)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.A()) {
                composer.P()
            } else {
                val modifier = m_2.a
                // spacing 24 is used twice: here as the first padding value of the root, and below
                // as the argument of o0.l.g for the text column. Editing it therefore moves both.
                val spacing = 24f
                val padded: p_2 = androidx.compose.foundation.layout.a_2.k(modifier, spacing, 12f)
                val fillMaxSize: FillElement = c_2.c
                val rootModifier: p_2 = s6.a_2.V(padded.m(fillMaxSize), s6.a_2.M(composer))
                val boxPolicy: K_2 = o0.r_2.e(b_2.a, false)
                val boxKeyHash = composer.P
                val boxLocals: p0_2 = composer.m()
                val boxModifier: p_2 = X0.a_2.d(composer, rootModifier)
                val constructor: n_2 = v1.i_2.b
                // The same node sequence repeats for each of the three nested layouts in this
                // screen. It runs a0, then composer.l(constructor) when composer.O is true or j0
                // otherwise, then e_2.Y for the policy and the locals. Next comes d.l.w, only when
                // composer.O is true or composer.L() differs from the value read earlier from
                // composer.P, and finally e_2.Y for the modifier. The three a0 sequences are
                // matched by the three composer.r(true) calls after the content.
                composer.a0()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy: v1.h_2 = v1.i_2.f
                e_2.Y(composer, setMeasurePolicy, boxPolicy)
                val setLocals: v1.h_2 = v1.i_2.e
                e_2.Y(composer, setLocals, boxLocals)
                val setKeyHash: v1.h_2 = v1.i_2.i
                if (composer.O || composer.L() != boxKeyHash) {
                    d.l.w(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier: v1.h_2 = v1.i_2.c
                e_2.Y(composer, setModifier, boxModifier)
                val centerHorizontally: X0.e_2 = b_2.n
                val columnPolicy: z_2 = x_2.a(o0.l.c, centerHorizontally, composer, 48)
                val columnKeyHash = composer.P
                val columnLocals: p0_2 = composer.m()
                val columnModifier: p_2 = X0.a_2.d(composer, fillMaxSize)
                composer.a0()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.j0()
                }
                e_2.Y(composer, setMeasurePolicy, columnPolicy)
                e_2.Y(composer, setLocals, columnLocals)
                if (composer.O || composer.L() != columnKeyHash) {
                    d.l.w(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                e_2.Y(composer, setModifier, columnModifier)
                o0.c_2.b(composer, c_2.c(modifier, 48f))
                // The value from composer.k(pa.f_2.b) may be null, and then no image is emitted.
                // The W(1707811507) call and its r(false) run either way, so both outcomes make
                // the same group calls.
                val brandLogo: Int? = (composer.k(pa.f_2.b) as pa.c_2).b()
                composer.W(1707811507)
                if (brandLogo != null) {
                    val painter: i1.b_2 = ac.b_2.P(brandLogo, composer)
                    // The same 20 and 100 values are passed to both c_2.d and c_2.n on the logo
                    // modifier.
                    val logoMin = 20f
                    val logoMax = 100f
                    qe.e_2.c(
                        painter, "Brand",
                        androidx.compose.foundation.layout.a_2.d(
                            c_2.n(c_2.d(modifier, logoMin, logoMax), logoMin, logoMax), 1.0f, false
                        ),
                        null, t1.j_2.c, 0.0f, null, composer, 25008, 104
                    )
                }
                composer.r(false)
                // topPadding 40 serves as the second padding value of textModifier and as the
                // value in the c_2.c call passed to o0.c_2.b after the text column, so one edit
                // changes both.
                val topPadding = 40f
                val textModifier: p_2 = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
                val textColumnPolicy: z_2 = x_2.a(o0.l.g(spacing), centerHorizontally, composer, 54)
                val textKeyHash = composer.P
                val textLocals: p0_2 = composer.m()
                val textColumnModifier: p_2 = X0.a_2.d(composer, textModifier)
                composer.a0()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.j0()
                }
                e_2.Y(composer, setMeasurePolicy, textColumnPolicy)
                e_2.Y(composer, setLocals, textLocals)
                if (composer.O || composer.L() != textKeyHash) {
                    d.l.w(textKeyHash, composer, textKeyHash, setKeyHash)
                }
                e_2.Y(composer, setModifier, textColumnModifier)
                m2_2.b(
                    ee.d_2.a0(2131951760, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.k(v2_2.a) as u2_2).f, composer, 0, 0, 65534
                )
                m2_2.b(
                    ee.d_2.b0(2131951759, arrayOf<Any>(email), composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070
                )
                // (dirty shr 6) and 0xe moves onOpenAppPressed's pair down to the first-parameter
                // positions: 256 becomes 4 and 128 becomes 2, combined with the fixed 0xc00.
                p7.h_2.a(onOpenAppPressed, null, false, la.c_2.a, composer, ((dirty shr 6) and 0xe) or 0xc00, 6)
                composer.r(true)
                o0.c_2.b(composer, c_2.c(modifier, topPadding))
                composer.r(true)
                // (dirty shr 3) and 0xe does the same for onBackPressed, so 32 becomes 4 and 16
                // becomes 2.
                p0.m_2.a(onBackPressed, null, composer, (dirty shr 3) and 0xe, 2)
                composer.r(true)
            }
            // This runs on both branches, so the object holding email, both callbacks and the
            // unmodified changed value is stored whether or not the body was emitted. When
            // composer.t() returns null, nothing is stored.
            val scope: u0_2? = composer.t()
            if (scope != null) {
                scope.d = Ha.n_2(email, onBackPressed, onOpenAppPressed, changed, 10)
            }
        }

        @JvmStatic
        fun DatabaseDialog(
            visible: Boolean,
            firebaseAnalytics: FirebaseAnalytics,
            coroutineScope: xd.c_2?,
            database: FADatabase,
            onDismissRequest: Yb.a_2,
            composer: r_2,
            changed: Int
        ) {
            composer.Y(-323773446)
            // Pairs are 4 or 2 for visible, 32 or 16 for firebaseAnalytics, 256 or 128 for
            // coroutineScope, and 2048 or 1024 for database. Mask 0x2493 also keeps bit 8192, but
            // no check here adds it, so 9362 can match only when the caller's changed already
            // carries 8192. Example: changed 8192 with no differences gives 8192|1024|128|16|2 =
            // 9362.
            if (((changed or (if (composer.g(visible)) 4 else 2) or (if (composer.h(firebaseAnalytics)) 32 else 16) or
                    (if (composer.h(coroutineScope)) 256 else 128) or (if (composer.h(database)) 2048 else 1024)) and
                    0x2493) == 9362 && composer.A()
            ) {
                composer.P()
            } else if (visible) {
                composer.W(-930511656)
                val analyticsChanged = composer.h(firebaseAnalytics)
                var logScreen = composer.L()
                val empty: W_2 = L0.n_2.a
                // The object is rebuilt with g9.j_2 only when composer.h(firebaseAnalytics)
                // reports a difference or nothing is stored yet (the L0.n_2.a marker), and it is
                // then stored with g0. It is handed to e_2.g with Unit as the key.
                if (analyticsChanged || logScreen === empty) {
                    logScreen = g9.j_2(firebaseAnalytics, null)
                    composer.g0(logScreen)
                }
                val logScreenEffect = logScreen as Yb.n_2
                composer.r(false)
                e_2.g(composer, logScreenEffect, Unit)
                composer.W(-930500120)
                var confirmChange = composer.L()
                // confirmChange depends on no parameter, so only the empty marker triggers
                // A9.a_2(28) and the object is built once.
                if (confirmChange === empty) {
                    confirmChange = A9.a_2(28)
                    composer.g0(confirmChange)
                }
                val confirmValueChange = confirmChange as k
                composer.r(false)
                val sheetState: v1_2 = H0_2.f(confirmValueChange, composer, 54, 0)
                val theme = composer.k(I9.k.a) as I9.i_2
                // The single windowInsets value is shared. It goes wrapped as b0_2(windowInsets,
                // 3) to H0_2.a, and unwrapped to g9.m_2 together with the scope, sheet state,
                // dismiss callback and database.
                val windowInsets: F_2 = o0.c_2.c(0)
                H0_2.a(
                    onDismissRequest,
                    c_2.b(androidx.compose.foundation.layout.a_2.n(m_2.a, 0.0f, 35f, 0.0f, 0.0f, 13), 1.0f),
                    sheetState, 0.0f, null, theme.l().p, 0L, 0.0f, 0L, null, b0_2(windowInsets, 3), null,
                    T0.b_2.c(
                        1995249154, composer,
                        g9.m_2(windowInsets, coroutineScope, sheetState, onDismissRequest, database, 0)
                    ),
                    composer, 805306422, 2520
                )
            }
            val scope: u0_2? = composer.t()
            if (scope != null) {
                scope.d = g9.i_2(visible, firebaseAnalytics, coroutineScope, database, onDismissRequest, changed)
            }
        }

        @JvmStatic
        fun EventList(
            viewModel: Fa.m_2,
            modifier: p_2?,
            event: FAEvent?,
            icons: I9.j_2,
            composer: r_2,
            changed: Int
        ) {
            composer.Y(1967643647)
            // Pairs are 4 or 2 for viewModel, 32 or 16 for modifier (checked with composer.f, not
            // h), 256 or 128 for event, and 2048 or 1024 for icons. Mask 0x493 keeps bits 1, 2,
            // 16, 128 and 1024. Its target 1170 is 2|16|128|1024, the value when changed is 0 and
            // no check reports a difference.
            if (((changed or (if (composer.h(viewModel)) 4 else 2) or (if (composer.f(modifier)) 32 else 16) or
                    (if (composer.h(event)) 256 else 128) or (if (composer.h(icons)) 2048 else 1024)) and 0x493) == 1170 &&
                composer.A()
            ) {
                composer.P()
            } else {
                val theme = composer.k(I9.k.a) as I9.i_2
                // items wraps viewModel.g through e_2.x. Its value is read as a nullable List at
                // several points below, and a null value means neither the list nor the empty
                // message is shown.
                val items: d0_2 = e_2.x(viewModel.g, null, null, composer, 48, 2)
                composer.W(1934227369)
                var loadedState = composer.L()
                val empty: W_2 = L0.n_2.a
                // loaded starts as FALSE and is created once. It goes to Ha.i_2 below and is read
                // again only by the empty-state test.
                if (loadedState === empty) {
                    loadedState = e_2.R(java.lang.Boolean.FALSE, W_2.f)
                    composer.g0(loadedState)
                }
                val loaded = loadedState as d0_2
                composer.r(false)
                val currentItems = items.value as List<*>?
                composer.W(1934229800)
                var markLoaded = composer.L()
                if (markLoaded === empty) {
                    markLoaded = Ha.i_2(loaded, null)
                    composer.g0(markLoaded)
                }
                val markLoadedEffect = markLoaded as Yb.n_2
                composer.r(false)
                // The key is the current list rather than Unit, so the key passed to e_2.g changes
                // whenever items.value holds a different list.
                e_2.g(composer, markLoadedEffect, currentItems)
                val fillMaxSize: p_2 = c_2.c
                val columnModifier: p_2 = fillMaxSize.m(modifier)
                val columnPolicy: z_2 = x_2.a(o0.l.c, b_2.m, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals: p0_2 = composer.m()
                val materializedColumn: p_2 = X0.a_2.d(composer, columnModifier)
                val constructor: n_2 = v1.i_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy: v1.h_2 = v1.i_2.f
                e_2.Y(composer, setMeasurePolicy, columnPolicy)
                val setLocals: v1.h_2 = v1.i_2.e
                e_2.Y(composer, setLocals, columnLocals)
                val setKeyHash: v1.h_2 = v1.i_2.i
                if (composer.O || composer.L() != columnKeyHash) {
                    d.l.w(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier: v1.h_2 = v1.i_2.c
                e_2.Y(composer, setModifier, materializedColumn)
                composer.W(-1146948004)
                composer.r(false)
                val boxPolicy: K_2 = o0.r_2.e(b_2.a, false)
                val boxKeyHash = composer.P
                val boxLocals: p0_2 = composer.m()
                val boxModifier: p_2 = X0.a_2.d(composer, fillMaxSize)
                composer.a0()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.j0()
                }
                e_2.Y(composer, setMeasurePolicy, boxPolicy)
                e_2.Y(composer, setLocals, boxLocals)
                if (composer.O || composer.L() != boxKeyHash) {
                    d.l.w(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                e_2.Y(composer, setModifier, boxModifier)
                composer.W(-1247436643)
                if (items.value as List<*>? != null) {
                    composer.W(-1247431914)
                    // Kotlin's infix or on Boolean does not short-circuit, so all four comparisons
                    // run on every pass. The Ha.a_2 content is rebuilt when any of them reports a
                    // difference or nothing is stored yet.
                    val contentChanged = composer.f(items) or composer.h(viewModel) or composer.h(event) or
                        composer.h(theme)
                    var listContent = composer.L()
                    if (contentChanged || listContent === empty) {
                        val content = Ha.a_2(items, viewModel, event, theme, 1)
                        composer.g0(content)
                        listContent = content
                    }
                    val itemsContent = listContent as k
                    composer.r(false)
                    p0.b_2.a(fillMaxSize, null, null, null, null, null, false, itemsContent, composer, 6, 254)
                }
                composer.r(false)
                composer.W(-1247412868)
                if (items.value as List<*>? != null) {
                    val list = (items.value as List<*>?)!!
                    // The empty message needs both an empty list and loaded set to true. Before
                    // that, an empty list shows nothing, and a null list reaches neither branch.
                    if (list.isEmpty() && loaded.value as Boolean) {
                        val reflection = kotlin.jvm.internal.A_2.a
                        val painter: i1.b_2
                        // The icon is chosen in order. An Int entry in icons is used as a resource
                        // id through ac.b_2.P; failing that, a j1.f_2 entry goes through j1.b_2.g;
                        // otherwise the fixed resource 2131231028 is used. Each branch ends with
                        // its own r(false).
                        if (icons.a(reflection.b(Int::class.javaObjectType)) != null) {
                            painter = ac.b_2.P(
                                (A0.m_2.g(composer, -1247406849, reflection, Int::class.javaObjectType, icons) as Number)
                                    .toInt(),
                                composer
                            )
                            composer.r(false)
                        } else if (icons.a(reflection.b(j1.f_2::class.java)) != null) {
                            painter = j1.b_2.g(
                                A0.m_2.g(composer, -1247402394, reflection, j1.f_2::class.java, icons) as j1.f_2,
                                composer
                            )
                            composer.r(false)
                        } else {
                            composer.W(-1247397299)
                            painter = ac.b_2.P(2131231028, composer)
                            composer.r(false)
                        }
                        Pb.h_2.e(
                            null, painter, ee.d_2.a0(2131952178, composer), ee.d_2.a0(2131952177, composer), null,
                            composer, 0, 17
                        )
                    }
                }
                composer.r(false)
                composer.r(true)
                composer.r(true)
            }
            val scope: u0_2? = composer.t()
            if (scope != null) {
                scope.d = Ea.p_2(viewModel, modifier, event, icons, changed)
            }
        }

        @JvmStatic
        fun MapEffect(key: Any?, block: o_2, composer: r_2, changed: Int) {
            // No change bitmask is computed, so the body runs on every call. composer.a must be a
            // D8.b_2 or the cast throws ClassCastException. Its field e and block go into A8.e_2,
            // key is passed to e_2.g, and changed reaches A8.f_2 unchanged.
            composer.Y(-60174432)
            val applier = composer.a as D8.b_2
            e_2.g(composer, A8.e_2(block, applier.e, null), key)
            val scope: u0_2? = composer.t()
            if (scope != null) {
                scope.d = A8.f_2(changed, 0, key, block)
            }
        }

        @JvmStatic
        fun ShopItem(item: v_2, index: Int, currency: Currency?, onItemClick: k, composer: r_2, changed: Int) {
            composer.Y(-792998358)
            var dirty: Int
            // Here a parameter's pair is computed only when the caller's changed leaves its field
            // zero, and a non-zero field is trusted as given. Example: changed 4 marks item as
            // different without calling composer.h(item), while changed 0 falls back to the check.
            // The fields are 6 for item, 0x30 for index, 0x180 for currency and 0xc00 for
            // onItemClick.
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(item)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(currency)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onItemClick)) 2048 else 1024)
            }
            // 0x493 keeps bits 1, 2, 16, 128 and 1024. The target 1170 means every pair holds its
            // lower bit and bit 1 is clear.
            if ((dirty and 0x493) == 1170 && composer.A()) {
                composer.P()
            } else {
                composer.R()
                // When bit 1 of changed is set and composer.z() is false, composer.P() runs
                // between R() and s() before the body continues.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.P()
                }
                composer.s()
                val theme = composer.k(I9.k.a) as I9.i_2
                val overrides = composer.k(L9.b_2.a) as L9.c_2?
                val renderer: ContentUnavailableRenderer = overrides?.a(Wa.h_2::class) ?: Wa.d_2(3)
                val price = p0.b_2.g(item.f, currency)
                val modifier = m_2.a
                val indication: i1_2 = h1_2.b(7, 0L)
                composer.W(-1701192692)
                val remembered = composer.L()
                val empty: W_2 = L0.n_2.a
                // A stored value is reused, and only the empty marker leads to d.l.u(composer).
                val interactionSource = (if (remembered === empty) d.l.u(composer) else remembered) as n0.m_2
                composer.r(false)
                composer.W(-1701190815)
                // (dirty and 0x1c00) isolates onItemClick's field, which equals 2048 only when
                // that field holds exactly the changed bit; 1024 or 4096 give false. item is also
                // compared with composer.h, so a new item rebuilds Ed.h_2(onItemClick, 6, item) as
                // well.
                val clickChanged = ((dirty and 0x1c00) == 2048) or composer.h(item)
                var onClick = composer.L()
                if (clickChanged || onClick === empty) {
                    onClick = Ed.h_2(onItemClick, 6, item)
                    composer.g0(onClick)
                }
                val click = onClick as Yb.a_2
                composer.r(false)
                val clickableModifier: p_2 =
                    androidx.compose.foundation.a_2.d(modifier, interactionSource, indication, false, null, click, 28)
                val content: T0.a_2 = T0.b_2.c(-1174335614, composer, Ca.l(item, 5, theme))
                renderer.g(Wa.h_2(index, item.c, price, clickableModifier, content), composer, 0)
            }
            val scope: u0_2? = composer.t()
            if (scope != null) {
                scope.d = Ua.c_2(item, index, currency, onItemClick, changed, 0)
            }
        }

        @JvmStatic
        fun TextContent(content: String, composer: r_2, changed: Int) {
            composer.Y(454781138)
            // OR-ing 6 always fills the lowest pair, content uses 32 or 16, and 0x13 keeps bits 1,
            // 2 and 16. Example: changed 0 with no difference gives 2|4|16 = 22, which masks to 18
            // and matches. A different content gives 2|4|32 = 38, which masks to 2, so the
            // renderer runs. A set bit 1 in changed also prevents the match.
            if (((changed or 6 or (if (composer.f(content)) 32 else 16)) and 0x13) == 18 && composer.A()) {
                composer.P()
            } else {
                val overrides = composer.k(L9.b_2.a) as L9.c_2?
                val renderer: ContentUnavailableRenderer = overrides?.a(La.h_2::class) ?: La.a_2()
                renderer.g(La.h_2(content), composer, 0)
            }
            val scope: u0_2? = composer.t()
            if (scope != null) {
                scope.d = Ea.o_2(content, changed, 1)
            }
        }

        @JvmStatic
        fun ExperienceContent(
            repository: Va.d_2,
            experienceId: Int,
            currency: Currency?,
            onPurchase: k?,
            onDismiss: Yb.a_2?,
            composer: r_2,
            changed: Int
        ) {
            composer.Y(455219564)
            // Pairs are 4 or 2 for repository, 32 or 16 for experienceId (via composer.d), 256 or
            // 128 for currency, 2048 or 1024 for onPurchase, and 16384 or 8192 for onDismiss. All
            // five are checked, so 9362 (2|16|128|1024|8192 under 0x2493) is reached with changed
            // 0 when nothing differs.
            if (((changed or (if (composer.h(repository)) 4 else 2) or (if (composer.d(experienceId)) 32 else 16) or
                    (if (composer.h(currency)) 256 else 128) or (if (composer.h(onPurchase)) 2048 else 1024) or
                    (if (composer.h(onDismiss)) 16384 else 8192)) and 0x2493) == 9362 && composer.A()
            ) {
                composer.P()
            } else {
                // Any non-null value from composer.k(L9.a_2.a) ends the call with
                // ClassCastException before anything is emitted, so the body below runs only when
                // that lookup gives null.
                if (composer.k(L9.a_2.a) != null) {
                    throw ClassCastException()
                }
                // layout is created anew on every pass through this branch rather than stored with
                // g0.
                val layout = Wa.d_2(0)
                val tracker = composer.k(v9.e_2.a) as v9.d_2
                val dao = repository.c.a as com.google.android.gms.internal.measurement.c_2
                // The query has one ? placeholder, and position 1 is bound to experienceId widened
                // to Long. The table name passed to androidx.room.h_2.a repeats the one in the
                // SQL, so renaming the table means changing both.
                val query = u_2.e(1, "SELECT * FROM experiences WHERE id = ?")
                query.L(1, experienceId.toLong())
                val tables = arrayOf("experiences")
                val loadExperience = s9.r_2(dao, query, 0)
                // repository.c.a and dao.b are cast to fixed types, so any other instance throws
                // ClassCastException before the query result reaches e_2.x.
                val experience: a1_2 = e_2.x(
                    androidx.room.h_2.a(dao.b as FADatabase_Impl, tables, loadExperience), null, null, composer, 48, 2
                )
                composer.W(-642841569)
                var remembered = composer.L()
                val empty: W_2 = L0.n_2.a
                if (remembered === empty) {
                    // purchaseState starts at Ta.e_2.Unavailable and is created once. It is shared
                    // by Xa.e_2 together with onPurchase, and by the actions content together with
                    // the tracker and the loaded experience.
                    remembered = e_2.R(Ta.e_2.Unavailable, W_2.f)
                    composer.g0(remembered)
                }
                val purchaseState = remembered as d0_2
                composer.r(false)
                composer.W(-642838451)
                val purchaseChanged = composer.h(onPurchase)
                var checkPurchase = composer.L()
                // The check object is rebuilt when onPurchase differs or nothing is stored, but
                // the e_2.g call below always uses Unit as its key.
                if (purchaseChanged || checkPurchase === empty) {
                    checkPurchase = Xa.e_2(purchaseState, null, onPurchase)
                    composer.g0(checkPurchase)
                }
                val checkPurchaseEffect = checkPurchase as Yb.n_2
                composer.r(false)
                e_2.g(composer, checkPurchaseEffect, Unit)
                val fillMaxSize: FillElement = c_2.c
                val boxPolicy: K_2 = o0.r_2.e(b_2.a, false)
                val boxKeyHash = composer.P
                val boxLocals: p0_2 = composer.m()
                val boxModifier: p_2 = X0.a_2.d(composer, fillMaxSize)
                val constructor: n_2 = v1.i_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.j0()
                }
                e_2.Y(composer, v1.i_2.f, boxPolicy)
                e_2.Y(composer, v1.i_2.e, boxLocals)
                val setKeyHash: v1.h_2 = v1.i_2.i
                if (composer.O || composer.L() != boxKeyHash) {
                    d.l.w(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                e_2.Y(composer, v1.i_2.c, boxModifier)
                // layout.a(6, composer) runs on every pass, even before an experience is loaded,
                // while layout.b runs only once experience.value is non-null.
                layout.a(6, composer)
                composer.W(-545570280)
                if (experience.value as t9.l? != null) {
                    val value = (experience.value as t9.l?)!!
                    val price = p0.b_2.g(value.d_3, currency)
                    val image: T0.a_2 = T0.b_2.c(1968663844, composer, Pa.g_2(1, value))
                    val actions: T0.a_2 = T0.b_2.c(1660046181, composer, Xa.f_2(tracker, value, purchaseState, 0))
                    val title = value.b
                    val description = value.c
                    layout.b(Wa.e_2(title, price, description, image, actions, onDismiss), composer, 0)
                }
                composer.r(false)
                composer.r(true)
            }
            val scope: u0_2? = composer.t()
            if (scope != null) {
                scope.d = Sa.k(repository, experienceId, currency, onPurchase, onDismiss, changed)
            }
        }

        @JvmStatic
        fun ExperienceSheet(
            repository: Va.d_2?,
            experienceId: Int,
            currency: Currency?,
            canBuyExperiences: k,
            onDismiss: Yb.a_2,
            composer: r_2,
            changed: Int
        ) {
            composer.Y(-101192571)
            var dirty: Int
            if ((changed and 6) == 0) {
                // Bit 8 in changed picks the comparison for repository: composer.f when it is
                // clear, composer.h when it is set. Example: with changed 8, composer.h reporting
                // a difference makes dirty 8|4 = 12. As in ShopItem, each pair is computed only
                // when its field in changed is zero.
                dirty = (if (if ((changed and 8) == 0) composer.f(repository) else composer.h(repository)) 4 else 2) or
                    changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(experienceId)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(currency)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(canBuyExperiences)) 2048 else 1024)
            }
            // onDismiss uses the 0x6000 field (16384 or 8192). allDirty is tested with mask 0x2493
            // against 9362, the value when every pair holds its lower bit and bit 1 is clear.
            val allDirty = if ((changed and 0x6000) == 0) dirty or (if (composer.h(onDismiss)) 16384 else 8192) else dirty
            if ((allDirty and 0x2493) == 9362 && composer.A()) {
                composer.P()
            } else {
                val remembered = composer.L()
                val empty: W_2 = L0.n_2.a
                // A stored value is reused, and only the empty marker leads to
                // d.l.i(e_2.D(composer), composer). Either way the result is cast to L0.z_2, and
                // its field a is the scope handed to Xa.j_2.
                val coroutineScope: xd.c_2 =
                    ((if (remembered === empty) d.l.i(e_2.D(composer), composer) else remembered) as L0.z_2).a
                composer.W(-1464146872)
                var confirmChange = composer.L()
                if (confirmChange === empty) {
                    confirmChange = A9.a_2(17)
                    composer.g0(confirmChange)
                }
                val confirmValueChange = confirmChange as k
                composer.r(false)
                val sheetState: v1_2 = H0_2.f(confirmValueChange, composer, 54, 0)
                // In the last flag argument, ((allDirty shr 12) and 0xe) brings onDismiss's pair
                // down to the first-parameter positions: 16384 becomes 4 and 8192 becomes 2,
                // combined with 0x30000030.
                H0_2.a(
                    onDismiss,
                    c_2.b(androidx.compose.foundation.layout.a_2.n(m_2.a, 0.0f, 35f, 0.0f, 0.0f, 13), 1.0f),
                    sheetState, 0.0f, null, 0L, 0L, 0.0f, 0L, null, Xa.c_2.c, null,
                    T0.b_2.c(
                        -768324920, composer,
                        Xa.j_2(experienceId, repository, currency, canBuyExperiences, coroutineScope, sheetState, onDismiss)
                    ),
                    composer, ((allDirty shr 12) and 0xe) or 0x30000030, 2552
                )
            }
            val scope: u0_2? = composer.t()
            if (scope != null) {
                scope.d = Ha.b_2(repository, experienceId, currency, canBuyExperiences, onDismiss, changed)
            }
        }

        @JvmStatic
        fun computeOffset(position: Int, start: Int, end: Int, reverseLayout: Boolean): Int {
            // Traced with start 2 and end 5, unreversed: position 4 gives 4 - 2 = 2, and position
            // 1 gives 1 because 5 - 2 > 1. With start 5, end 7 and position 3, neither test holds
            // and the result is 0. Reversed with start 2, end 5: position 1 gives 1 and position 4
            // gives 2. Reversed with start 5, end 7, position 3 gives end - start = 2. When start
            // >= end, the reversed case returns 0 and the unreversed case returns end - start,
            // e.g. -2 for start 7, end 5.
            var result = 0
            if (start < end) {
                // The two tests swap order with reverseLayout. Unreversed, start <= position is
                // tried first and returns the distance from start; reversed, end - start >
                // position is tried first and returns position itself.
                if (if (!reverseLayout) start <= position else end - start > position) {
                    if (reverseLayout) {
                        return position
                    }
                    return position - start
                }
                if (if (reverseLayout) start <= position else end - start > position) {
                    if (!reverseLayout) {
                        return position
                    }
                    return position - start
                }
                if (!reverseLayout) {
                    return result
                }
            } else if (reverseLayout) {
                return result
            }
            result = end - start
            return result
        }

        // Suspends until the lifecycle reaches at least STARTED.
        @JvmStatic
        suspend fun awaitStarted(lifecycle: androidx.lifecycle.p_2) {
            // State constants compare by enum order, so any state ordered at or after STARTED
            // returns at once without adding an observer.
            if (lifecycle.b() >= androidx.lifecycle.o_2.STARTED) {
                return
            }
            // observer is held outside the suspend block so the finally clause can remove it
            // however the wait ends: resumption, cancellation or an exception. If cancellation
            // comes before the block runs, observer is still null and nothing is removed.
            var observer: androidx.lifecycle.v_2? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startObserver = e5.b_2(continuation)
                    observer = startObserver
                    lifecycle.a(startObserver)
                }
            } finally {
                val added = observer
                if (added != null) {
                    lifecycle.d(added)
                }
            }
        }

        @JvmStatic
        fun <T> createProxy(type: Class<T>, handler: InvocationHandler?): T? {
            // A null handler gives null instead of a proxy. Otherwise the proxy implements only
            // type and is defined in SharedUtils' class loader. Proxy.newProxyInstance throws
            // IllegalArgumentException when type is not an interface or is not visible from that
            // loader.
            if (handler == null) {
                return null
            }
            return type.cast(Proxy.newProxyInstance(SharedUtils::class.java.classLoader, arrayOf<Class<*>>(type), handler))
        }

        @JvmStatic
        fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int {
            // Identity is checked first, so two nulls or the same instance return 0 without
            // calling compareTo. A null sorts before any value, so (null, 3) gives -1 and (3,
            // null) gives 1; otherwise the natural order decides.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        @JvmStatic
        fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: c5.f_2): Double {
            // Both ratios are Doubles, so a zero source side gives Infinity, or NaN when the
            // destination side is also 0. Ordinal 0 takes the larger ratio, so the scaled source
            // covers the destination, and ordinal 1 takes the smaller, so it fits inside. Example:
            // source 200x100 into 100x100 gives 0.5 and 1.0, so ordinal 0 returns 1.0 and ordinal
            // 1 returns 0.5. Any other ordinal throws A1.f_2(0).
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            val ordinal = scale.ordinal
            val multiplier: Double
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw A1.f_2(0)
                }
                multiplier = min(widthPercent, heightPercent)
            } else {
                multiplier = max(widthPercent, heightPercent)
            }
            return multiplier
        }

        @JvmStatic
        fun logDebug(tag: String, message: String) {
            // Level 3 matches Log.DEBUG, the lowest level that passes with the default logLevel.
            if (isLoggable(3, tag)) {
                Log.d(tag, message)
            }
        }

        @JvmStatic
        fun deserializeParcelable(bytes: ByteArray, creator: Parcelable.Creator<*>): n6.c_2 {
            D_2.j(creator)
            val parcel = Parcel.obtain()
            // After unmarshall, the data position sits at the end of the bytes, so it is reset to
            // 0 before createFromParcel reads. recycle runs only after createFromParcel returns
            // and the result is cast to n6.c_2, which throws ClassCastException for any other
            // type.
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            val result = creator.createFromParcel(parcel) as n6.c_2
            parcel.recycle()
            return result
        }

        @JvmStatic
        fun logError(tag: String, message: String) {
            // Level 6 matches Log.ERROR, so these calls fall through to the tag's system setting
            // only when logLevel is above 6.
            if (isLoggable(6, tag)) {
                Log.e(tag, message)
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String, error: Throwable?) {
            if (isLoggable(6, tag)) {
                Log.e(tag, message, error)
            }
        }

        @JvmStatic
        fun findPolymorphicSerializer(serializer: Id.b_2, decoder: Hd.b_2?, className: String?): Ed.c_2 {
            // serializer.f gets decoder and className, either of which may be null. A null result
            // sends the base class from serializer.h() and that className to Y_2.l.
            val deserializer = serializer.f(decoder, className)
            if (deserializer == null) {
                Y_2.l(serializer.h(), className)
            }
            return deserializer
        }

        @JvmStatic
        fun findPolymorphicSerializer(serializer: Id.b_2, encoder: Hd.e_2?, value: Any): Ed.d_2 {
            // When no serializer is found, Y_2.l receives the base class from serializer.h() and
            // the runtime class of value, named by p() or by toString() when p() returns null.
            val valueSerializer = serializer.g(encoder, value)
            if (valueSerializer == null) {
                val subClass: fc.d_2 = kotlin.jvm.internal.A_2.a.b(value.javaClass)
                val baseClass: fc.d_2 = serializer.h()
                val subClassName = subClass.p()
                Y_2.l(baseClass, subClassName ?: subClass.toString())
            }
            return valueSerializer
        }

        @JvmStatic
        fun windowInsets(composer: r_2): o0.a_2 {
            return o0.b_2.e(composer).g
        }

        @JvmStatic
        fun isAccessible(callable: fc.c_2): Boolean {
            // Returns false as soon as any found reflection object reports isAccessible false. A
            // null field, getter, setter or method is skipped, so a callable for which none is
            // found returns true. fc.m_2 is tested before fc.x_2 and cast to it, so those objects
            // also get the setter check through e().
            if (callable is fc.m_2) {
                val property = callable as fc.x_2
                val field: AccessibleObject? = s6.a_2.w(property)
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter: AccessibleObject? = s6.a_2.x(property.c())
                if (getter != null && !getter.isAccessible) {
                    return false
                }
                val setter: AccessibleObject? = s6.a_2.x(callable.e())
                if (setter != null && !setter.isAccessible) {
                    return false
                }
            } else if (callable is fc.x_2) {
                val field: AccessibleObject? = s6.a_2.w(callable)
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter: AccessibleObject? = s6.a_2.x(callable.c())
                if (getter != null && !getter.isAccessible) {
                    return false
                }
            } else if (callable is fc.q_2) {
                val field: AccessibleObject? = s6.a_2.w(callable.a())
                if (field != null && !field.isAccessible) {
                    return false
                }
                // fc.q_2 and fc.h_2 get identical checks: the field from a() and the callable
                // itself viewed as fc.g_2.
                val method: AccessibleObject? = s6.a_2.x(callable as fc.g_2)
                if (method != null && !method.isAccessible) {
                    return false
                }
            } else if (callable is fc.h_2) {
                val field: AccessibleObject? = s6.a_2.w(callable.a())
                if (field != null && !field.isAccessible) {
                    return false
                }
                val method: AccessibleObject? = s6.a_2.x(callable as fc.g_2)
                if (method != null && !method.isAccessible) {
                    return false
                }
            } else {
                // Any callable matching none of the five tested types throws
                // UnsupportedOperationException with its text and class in the message.
                if (callable !is fc.g_2) {
                    throw UnsupportedOperationException(
                        "Unknown callable: " + callable + " (" + callable.javaClass.toString() + ")"
                    )
                }
                val method: AccessibleObject? = s6.a_2.x(callable)
                if (method != null && !method.isAccessible) {
                    return false
                }
                // Any step of these B0_2.a chains may yield null, which skips that check. The
                // second member is checked only when it is a Constructor.
                val defaultCaller: Member? = B0_2.a(callable)?.l()?.b()
                val defaultCallerObject = defaultCaller as? AccessibleObject
                if (defaultCallerObject != null && !defaultCallerObject.isAccessible) {
                    return false
                }
                val caller: Member? = B0_2.a(callable)?.j()?.b()
                val constructor = caller as? Constructor<*>
                if (constructor != null && !constructor.isAccessible) {
                    return false
                }
            }
            return true
        }
    }

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setVisible(visible: Boolean)

    /**
     * This getter has a fixed result: every instance reports ab.i_2::class, whatever its state.
     */
    override val contentFlow: KClass<*>
        get() = ab.i_2::class

    abstract val name: String

    abstract fun getInputFilters(filters: Array<InputFilter>): Array<InputFilter>
}
