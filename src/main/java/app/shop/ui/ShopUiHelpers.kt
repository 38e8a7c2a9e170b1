package app.shop.ui

import C1.u_2
import H0.H0_2
import H0.m2_2
import H0.u2_2
import H0.v2_2
import K1.t_2
import L0.a1_2
import L0.d0_2
import L0.i0_2
import L0.r_2
import Mb.n_2
import Mb.p_2
import Nc.m_2
import Nc.o_2
import Q1.k
import Xa.A_2
import Xa.O_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase
import com.nortavan.core.database.FADatabase_Impl
import com.nortavan.core.notification.NotificationController
import dd.E_2
import dd.K_2
import dd.V_2
import dd.X_2
import dd.Y_2
import dd.q_2
import dd.v_2
import dd.z_2
import e1.H_2
import e1.L_2
import e1.S_2
import io.ktor.utils.io.s_2
import j0.s0_2
import j0.t0_2
import j0.u0_2
import j0.v0_2
import j0.y_2
import java.io.Closeable
import java.io.Serializable
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.Buffer
import java.nio.CharBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.util.Currency
import kotlin.math.abs
import kotlin.math.max
import l0.a0_2
import l0.y0_2
import nl.adaptivity.xmlutil.EventType
import o0.x_2
import oc.T_2
import oc.i_2
import s0.I_2
import sd.B_2
import t1.W_2
import app.database.entities.G_2
import app.database.entities.J_2
import w1.g0_2
import w1.q0_2

abstract class ShopUiHelpers {

    /**
     * Casts connectionCallbacks and failureListener to l6.q_2? before delegating. A null passes
     * through the cast unchanged, but a non-null value of another type throws ClassCastException
     * here, before buildClient runs.
     */
    open fun createClient(
        context: Context?,
        looper: Looper?,
        settings: z5.y0_2?,
        options: Any?,
        connectionCallbacks: k6.i_2?,
        failureListener: k6.j_2?
    ): k6.c_2 = buildClient(context, looper, settings, options, connectionCallbacks as l6.q_2?, failureListener as l6.q_2?)

    /**
     * The base body always throws UnsupportedOperationException, so createClient works only on a
     * subclass that overrides this method.
     */
    open fun buildClient(
        context: Context?,
        looper: Looper?,
        settings: z5.y0_2?,
        options: Any?,
        connectionCallbacks: l6.q_2?,
        failureListener: l6.q_2?
    ): k6.c_2 {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {

        /**
         * This is the memo for dynamiteClassLoader, which returns it at once while it is non-null.
         * A null result is stored as null too, so the next call repeats the lookup.
         */
        @JvmField
        var cachedClassLoader: ClassLoader? = null

        /**
         * Holds the thread that dynamiteClassLoader found or started. It stays set even when that
         * thread's class loader turns out null, so later calls skip the thread-group search and
         * only re-read the loader.
         */
        @JvmField
        var dynamiteThread: Thread? = null

        @JvmField
        var sharedState: j1.f_2? = null

        /**
         * The requested kind is collapsed to Y_2.INVARIANT when typeParameter?.k0() equals
         * projectionKind. A null typeParameter makes the comparison false, and projectionKind is
         * kept as given.
         */
        @JvmStatic
        fun createProjection(type: v_2, projectionKind: Y_2, typeParameter: T_2?): E_2 =
            E_2(type, if (typeParameter?.k0() == projectionKind) Y_2.INVARIANT else projectionKind)

        /**
         * Decodes all of input through decoder into one String, one chunk at a time. A final flush
         * pass then calls decode with endOfInput true. Any malformed or unmappable result is
         * passed to Gb.a_2.e after the chars decoded so far have been appended.
         */
        @JvmStatic
        fun decodeToString(decoder: CharsetDecoder, input: Hb.h_2): String {
            // Sets the initial builder capacity. For an Hb.d_2 input it is that input's m() value;
            // for any other input it is at least 16, so m() of 3 gives 16. The value is clamped to
            // Int.MAX_VALUE before toInt, so a huge Long cannot wrap to a negative capacity.
            val capacity = Math.min(Int.MAX_VALUE.toLong(), if (input is Hb.d_2) input.m() else Math.max(input.m(), 16L)).toInt()
            val builder = StringBuilder(capacity)
            // A single 8192-char buffer is cleared, limited, filled, flipped and appended on every
            // step, here and in the flush loop.
            val charBuffer = CharBuffer.allocate(8192)
            var copiedChars = 0
            // Requests a first chunk with at least 1 readable byte. A null result skips the whole
            // loop and goes straight to the flush pass.
            val first = Ib.c_2.e(input, 1)
            if (first != null) {
                var current: Ib.b_2 = first
                // minimumSize is the number of readable bytes the current chunk must hold before
                // decode runs on it. decodeSize grows it when an incomplete sequence is left at
                // the end of a chunk.
                var minimumSize = 1
                var decodeSize = 1
                var decodedChars = 0
                while (true) {
                    var readRemaining = 0
                    try {
                        // Decoding of this chunk is skipped while current.c - current.b is below
                        // minimumSize; the chunk selection below then picks a larger chunk.
                        readRemaining = current.c - current.b
                        if (readRemaining >= minimumSize) {
                            // Counts how many chars may still be added before decodedChars passes
                            // Int.MAX_VALUE. At 0, minimumSize becomes 0, and that makes the loop
                            // release the chunk and stop after the selection step.
                            val limit = Int.MAX_VALUE - decodedChars
                            if (limit == 0) {
                                minimumSize = 0
                            } else {
                                val source = R.e_2.S(current.a, current.b, readRemaining)
                                (charBuffer as Buffer).clear()
                                // When fewer than 8192 chars remain before the Int.MAX_VALUE cap,
                                // the buffer limit shrinks to that number, so decodedChars cannot
                                // overflow.
                                if (limit < 8192) {
                                    (charBuffer as Buffer).limit(limit)
                                }
                                // endOfInput is false because later chunks may still supply bytes.
                                // The only true call is made in the flush loop.
                                val result = decoder.decode(source, charBuffer, false)
                                (charBuffer as Buffer).flip()
                                decodedChars += charBuffer.remaining()
                                builder.append(charBuffer)
                                if (result.isMalformed || result.isUnmappable) {
                                    Gb.a_2.e(result)
                                }
                                // An underflow that leaves source bytes unread means a multi-byte
                                // sequence is cut off at the chunk end, so decodeSize grows by one
                                // and the next step waits for one more byte. For example, a 3-byte
                                // character split after its first byte moves decodeSize from 1 to
                                // 2, then to 3. Any other outcome resets it to 1.
                                decodeSize = if (result.isUnderflow && source.hasRemaining()) decodeSize + 1 else 1
                                // The byte count reported back below is source.position(), which
                                // is valid only if the wrapped source kept its limit equal to
                                // readRemaining.
                                if (source.limit() != readRemaining) {
                                    throw IllegalStateException("Buffer's limit change is not allowed")
                                }
                                // The consumed byte count goes back into the chunk through c()
                                // before readRemaining is recomputed for the next-chunk choice.
                                current.c(source.position())
                                minimumSize = decodeSize
                            }
                            readRemaining = current.c - current.b
                        }
                    } catch (e: Throwable) {
                        // On any failure the current chunk goes to Ib.c_2.a before the exception
                        // is rethrown. That is the same call the normal paths make before
                        // requesting a different chunk or stopping.
                        Ib.c_2.a(input, current)
                        throw e
                    }
                    // Picks the next chunk. An emptied chunk goes to Ib.c_2.f. A chunk that still
                    // meets minimumSize, and has current.f - current.e of at least 8, is decoded
                    // again. Otherwise the chunk goes to Ib.c_2.a and a new one of at least
                    // minimumSize bytes is requested. A null next ends the loop.
                    val next: Ib.b_2? = if (readRemaining == 0) {
                        Ib.c_2.f(input, current)
                    } else if (readRemaining >= minimumSize && current.f - current.e >= 8) {
                        current
                    } else {
                        Ib.c_2.a(input, current)
                        Ib.c_2.e(input, minimumSize)
                    }
                    if (next != null) {
                        current = next
                        // minimumSize can only be 0 here after the Int.MAX_VALUE guard fired. In
                        // that case the chunk is handed to Ib.c_2.a and decoding stops.
                        if (minimumSize > 0) {
                            continue
                        }
                        Ib.c_2.a(input, current)
                    }
                    // Carries the char count into the flush pass so the same overflow guard keeps
                    // counting. It stays 0 when no first chunk was available.
                    copiedChars = decodedChars
                    break
                }
            }
            // Flushes whatever the decoder still holds.
            do {
                (charBuffer as Buffer).clear()
                // Uses the same Int.MAX_VALUE cap as the main loop. Once the cap is reached, the
                // flush stops even if the decoder still holds output.
                val limit = Int.MAX_VALUE - copiedChars
                if (limit == 0) {
                    break
                }
                if (limit < 8192) {
                    (charBuffer as Buffer).limit(limit)
                }
                // Calls decode with endOfInput true on Gb.a_2.b. The do-while repeats only while
                // the result is overflow, which CharsetDecoder reports when the char buffer filled
                // before all pending output fit.
                val result = decoder.decode(Gb.a_2.b, charBuffer, true)
                (charBuffer as Buffer).flip()
                copiedChars += charBuffer.remaining()
                builder.append(charBuffer)
                if (result.isUnmappable || result.isMalformed) {
                    Gb.a_2.e(result)
                }
            } while (result.isOverflow)
            return builder.toString()
        }

        /**
         * Encodes input from startIndex up to endIndex (exclusive) into a fresh Hb.c_2 and returns
         * builder.e(). If encoding throws, the builder is closed and the exception propagates, so
         * no builder is returned.
         */
        @JvmStatic
        fun encodeString(encoder: CharsetEncoder, input: String, startIndex: Int, endIndex: Int): Hb.d_2 {
            val builder = Hb.c_2()
            try {
                encodeInto(encoder, builder, input, startIndex, endIndex)
                return builder.e()
            } catch (e: Throwable) {
                builder.close()
                throw e
            }
        }

        /**
         * Works in two phases on destination. First the chars are encoded chunk by chunk, then the
         * encoder is flushed into further chunks. Each phase ends with destination.a() in a
         * finally block. An empty or reversed range returns at once and runs neither phase.
         */
        @JvmStatic
        fun encodeInto(encoder: CharsetEncoder, destination: Hb.c_2, input: CharSequence, startIndex: Int, endIndex: Int) {
            if (startIndex >= endIndex) return
            var remaining = startIndex
            var current = Ib.c_2.g(destination, 1, null)
            try {
                while (true) {
                    // The returned count is added to the read index remaining, so it counts chars
                    // taken from input. A negative count fails check() with IllegalStateException.
                    val bytesWritten = Gb.a_2.b(encoder, input, remaining, endIndex, current)
                    check(bytesWritten >= 0)
                    remaining += bytesWritten

                    // Sets the size of the next chunk request. It is 1 when the last call consumed
                    // chars, 8 when it consumed none while chars are left, and 0 once remaining
                    // reaches endIndex, which ends the loop. For example, a call that consumes 0
                    // chars with 5 left asks for a chunk of at least 8 bytes.
                    val minimalSize = if (remaining < endIndex) {
                        if (bytesWritten != 0) 1 else 8
                    } else 0
                    if (minimalSize <= 0) break
                    current = Ib.c_2.g(destination, minimalSize, current)
                }
            } finally {
                destination.a()
            }
            var tail = Ib.c_2.g(destination, 1, null)
            var size = 1
            try {
                while (true) {
                    // Gb.a_2.a returning true ends the flush phase. Each false result requests one
                    // more chunk of at least 1 byte and tries again.
                    if (Gb.a_2.a(encoder, tail)) {
                        size = 0
                    } else {
                        size++
                    }
                    if (size <= 0) return
                    tail = Ib.c_2.g(destination, 1, tail)
                }
            } finally {
                destination.a()
            }
        }

        /**
         * Walks type and gathers classifiers into set. A T_2 classifier is added directly, unless
         * its constructor equals target's, in which case its upper bounds are walked instead. For
         * other types, each argument is walked when the argument's c() is false, when n_2.x0 on
         * set and the argument's classifier is false, when its constructor differs from target's,
         * and when its matching declaration parameter is not in set2. A null set2 filters nothing.
         */
        @JvmStatic
        fun collectUpperBoundClasses(type: v_2, target: z_2, set: LinkedHashSet<Any?>, set2: Set<Any?>?) {
            val classifier = type.s().p()
            if (classifier is T_2) {
                if (type.s() != target.s()) {
                    set.add(classifier)
                } else {
                    for (upperBound in classifier.getUpperBounds()) {
                        collectUpperBoundClasses(upperBound, target, set, set2)
                    }
                }
                return
            }
            val declaration = type.s().p() as? i_2
            val typeParameters = declaration?.v()
            for ((index, argument) in type.l().withIndex()) {
                // Pairs each argument with the declaration parameter at the same index through
                // n_2.F0. When the classifier is not an i_2, typeParameter is null, and the set2
                // test then lets the argument through.
                val typeParameter = typeParameters?.let { n_2.F0(it, index) as T_2? }
                if ((typeParameter == null || set2 == null || !set2.contains(typeParameter)) && !argument.c() &&
                    !n_2.x0(set, argument.b().s().p()) && argument.b().s() != target.s()
                ) {
                    collectUpperBoundClasses(argument.b(), target, set, set2)
                }
            }
        }

        /**
         * Rounds half away from zero at the given number of decimals, working on the float's exact
         * double value. For example, 1.25f with decimals 1 gives 1.3, and -1.25f gives -1.3. NaN
         * is returned as is because the BigDecimal constructor rejects it. Infinite values still
         * reach that constructor, which throws NumberFormatException for them.
         */
        @JvmStatic
        fun roundToDecimals(decimals: Int, value: Float): Float {
            return if (value.isNaN()) value else BigDecimal(value.toDouble()).setScale(decimals, RoundingMode.HALF_UP).toFloat()
        }

        @JvmStatic
        fun builtIns(type: v_2): lc.i_2 = type.s().o()

        /**
         * Calls message.k only after message.l(extension) returns true, so an absent extension
         * returns null without reaching k.
         */
        @JvmStatic
        fun getExtensionOrNull(message: m_2, extension: o_2): Any? {
            return if (message.l(extension)) message.k(extension) else null
        }

        /**
         * Returns element index of a repeated extension after mapping it through extension.a. The
         * result is null when index is at or past the stored list's size, and a missing list
         * counts as size 0. If the descriptor's c flag is false, require throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun getRepeatedExtension(message: m_2, extension: o_2, index: Int): Any? {
            message.o(extension)
            val fields = message.a
            val descriptor = extension.d
            require(descriptor.c) { "getRepeatedField() can only be called on repeated fields." }
            val values = fields.a
            val current = values.get(descriptor)
            // For a stored list of 3 values, index 3 gives null and index 2 gives extension.a of
            // the third value. A negative index passes this size check and reaches List.get, which
            // throws IndexOutOfBoundsException.
            return if (index < (if (current == null) 0 else (current as List<*>).size)) {
                message.o(extension)
                require(descriptor.c) { "getRepeatedField() can only be called on repeated fields." }
                // The list is read again after the second o() call. If it is now missing,
                // IndexOutOfBoundsException is thrown rather than null returned.
                val repeated = values.get(descriptor) ?: throw IndexOutOfBoundsException()
                extension.a((repeated as List<*>).get(index))
            } else null
        }

        @JvmStatic
        fun getExtensionValue(extension: C1.i_2, type: u_2): Any? {
            return extension.a.get(type)
        }

        /**
         * Scans the upper bounds in order and returns the first one whose classifier is an oc.e_2
         * with g() neither INTERFACE nor ANNOTATION_CLASS. If none qualifies, the result is n_2.C0
         * applied to the whole bounds list.
         */
        @JvmStatic
        fun getFirstClassUpperBound(t: T_2): v_2 {
            t.getUpperBounds().isEmpty()
            for (upperBound in t.getUpperBounds()) {
                val descriptor = upperBound.s().p()
                val classDescriptor = descriptor as? oc.e_2
                if (classDescriptor != null && classDescriptor.g() !== oc.f_2.INTERFACE && classDescriptor.g() !== oc.f_2.ANNOTATION_CLASS) {
                    return upperBound
                }
            }
            return n_2.C0(t.getUpperBounds()) as v_2
        }

        /**
         * Gives true when some upper bound reaches typeParam.t().s() according to
         * hasSupertypeMatching and, if expectedType is non-null, also has exactly that
         * constructor. A parameter with no upper bounds returns false before any walk.
         */
        @JvmStatic
        fun upperBoundMatches(typeParam: T_2, expectedType: K_2?, visitedParams: Set<Any?>?): Boolean {
            val upperBounds = typeParam.getUpperBounds()
            if (upperBounds.isEmpty()) return false
            for (upperBound in upperBounds) {
                if (hasSupertypeMatching(upperBound, typeParam.t().s(), visitedParams) &&
                    (expectedType == null || upperBound.s() == expectedType)
                ) return true
            }
            return false
        }

        @JvmStatic
        fun upperBoundMatchesDefault(typeParam: T_2, expectedType: K_2?, mask: Int): Boolean {
            // Bit 2 of mask (value 2) replaces expectedType with null. So with mask 2 the call
            // matches any bound that reaches the parameter's own constructor, and visitedParams is
            // always null from here.
            return upperBoundMatches(typeParam, if ((mask and 2) != 0) null else expectedType, null)
        }

        /**
         * direction uses the android.view.View focus constants: 17 is left, 33 up, 66 right and
         * 130 down. Any other value throws IllegalArgumentException, here and in the other focus
         * helpers.
         */
        @JvmStatic
        fun isCandidateInDirection(direction: Int, src: Rect, dest: Rect): Boolean {
            return when (direction) {
                // For a left move, src's right edge must extend past dest's right edge, or src
                // must start at or after dest's right edge, and src's left edge must lie right of
                // dest's left edge. For example, src 100..200 against dest 50..150 is a candidate
                // (200 > 150 and 100 > 50), but against dest 0..300 it is not (200 > 300 and 100
                // >= 300 both fail).
                17 -> (src.right > dest.right || src.left >= dest.right) && src.left > dest.left
                33 -> (src.bottom > dest.bottom || src.top >= dest.bottom) && src.top > dest.top
                66 -> (src.left < dest.left || src.right <= dest.left) && src.right < dest.right
                130 -> (src.top < dest.top || src.bottom <= dest.top) && src.bottom < dest.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun getGapInDirection(direction: Int, src: Rect, dest: Rect): Int {
            // Measures the gap from src's leading edge to dest's facing edge in the move
            // direction, clamped at 0. Moving right (66) from src right 200 to dest left 260 gives
            // 60, while dest left 180 gives max(0, -20) = 0.
            return max(
                0, when (direction) {
                    17 -> src.left - dest.right
                    66 -> dest.left - src.right
                    33 -> src.top - dest.bottom
                    130 -> dest.top - src.bottom
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
            )
        }

        @JvmStatic
        fun makeNullable(type: v_2): X_2 {
            return V_2.g(type, true)
        }

        @JvmStatic
        fun getCenterDistance(direction: Int, rect: Rect, otherRect: Rect): Int {
            // For horizontal moves this is the vertical distance between the two centers, and for
            // vertical moves the horizontal one. Halving uses integer division, so a rect with top
            // 0 and height 11 has its center at 5.
            return when (direction) {
                17, 66 -> abs(rect.top + rect.height() / 2 - (otherRect.top + otherRect.height() / 2))
                33, 130 -> abs(rect.left + rect.width() / 2 - (otherRect.left + otherRect.width() / 2))
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun withAnnotations(type: v_2, annotations: pc.h_2): v_2 {
            // The same instance comes back only when both the type and the new annotations are
            // empty. In every other case a new type is built from z() with dd.c_2.s merging
            // type.r() and annotations.
            if (type.getAnnotations().isEmpty() && annotations.isEmpty()) {
                return type
            }
            return type.z().C(dd.c_2.s(type.r(), annotations))
        }

        /**
         * Replaces each argument with an E_2 built from the matching constructor parameter. A q_2
         * is rebuilt bound by bound, lower then upper, and rejoined with dd.c_2.f. A z_2 is
         * rebuilt on its own. A bound or type whose constructor has no parameters, or has a null
         * p(), is kept as is. Any other unwrapped kind throws A1.f_2(0). The result passes through
         * dd.c_2.i together with the unwrapped original.
         */
        @JvmStatic
        fun replaceArgumentsWithStarProjections(type: v_2): X_2 {
            val unwrapped = type.z()
            val replaced: X_2
            if (unwrapped is q_2) {
                var lowerBound = unwrapped.b
                if (!lowerBound.s().getParameters().isEmpty() && lowerBound.s().p() != null) {
                    val parameters = lowerBound.s().getParameters()
                    val projections = ArrayList<E_2>(p_2.i0(parameters, 10))
                    for (parameter in parameters) {
                        projections.add(E_2(parameter))
                    }
                    lowerBound = dd.c_2.r(lowerBound, projections, null, 2)
                }
                var upperBound = unwrapped.c
                if (!upperBound.s().getParameters().isEmpty() && upperBound.s().p() != null) {
                    val parameters = upperBound.s().getParameters()
                    val projections = ArrayList<E_2>(p_2.i0(parameters, 10))
                    for (parameter in parameters) {
                        projections.add(E_2(parameter))
                    }
                    upperBound = dd.c_2.r(upperBound, projections, null, 2)
                }
                replaced = dd.c_2.f(lowerBound, upperBound)
            } else {
                if (unwrapped !is z_2) {
                    throw A1.f_2(0)
                }
                replaced = if (!unwrapped.s().getParameters().isEmpty() && unwrapped.s().p() != null) {
                    val parameters = unwrapped.s().getParameters()
                    val projections = ArrayList<E_2>(p_2.i0(parameters, 10))
                    for (parameter in parameters) {
                        projections.add(E_2(parameter))
                    }
                    dd.c_2.r(unwrapped, projections, null, 2)
                } else {
                    unwrapped
                }
            }
            return dd.c_2.i(replaced, unwrapped)
        }

        /**
         * Rounds each float edge with Math.round, which rounds halves upward: 1.5 becomes 2 and
         * -1.5 becomes -1.
         */
        @JvmStatic
        fun toRoundedIntRect(rect: d1.d_2): Q1.i_2 =
            Q1.i_2(Math.round(rect.a), Math.round(rect.b), Math.round(rect.c), Math.round(rect.d_3))

        @JvmStatic
        fun toIntRect(bounds: L5.h_2): Q1.i_2 =
            Q1.i_2(ac.b_2.W(bounds.a), ac.b_2.W(bounds.b), ac.b_2.W(bounds.c), ac.b_2.W(bounds.d_3))

        @JvmStatic
        fun applyScrollable(
            p: X0.p_2,
            state: y0_2,
            orientation: a0_2,
            enabled: Boolean,
            flingBehavior: l0.V_2?,
            interactionSource: n0.m_2?,
            scrollSpec: s0.m_2?,
            composer: r_2,
            mask: Int
        ): X0.p_2 {
            // Bit 0x40 of mask discards scrollSpec, so null is passed on in its place.
            val spec = if ((mask and 0x40) != 0) null else scrollSpec
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val overscrollConfig = composer.k(u0_2.a) as t0_2?
            val overscrollEffect: v0_2
            // With an overscroll config, a j0.n_2 built from context and that config is cached. It
            // is reused unless composer.f reports a change in either input or the cached slot
            // holds the L0.n_2.a sentinel. Without a config, the fixed s0_2.c is used and nothing
            // is cached.
            if (overscrollConfig != null) {
                composer.W(1586021609)
                val changed = composer.f(context) or composer.f(overscrollConfig)
                var rememberedValue = composer.L()
                if (changed || rememberedValue === L0.n_2.a) {
                    rememberedValue = j0.n_2(context, overscrollConfig)
                    composer.g0(rememberedValue)
                }
                overscrollEffect = rememberedValue as j0.n_2
                composer.r(false)
            } else {
                composer.W(1586120933)
                composer.r(false)
                overscrollEffect = s0_2.c
            }
            val vertical = a0_2.Vertical
            // The sixth argument is false only when orientation is horizontal and the g0_2.l local
            // reads k.Rtl. A vertical orientation always passes true.
            return androidx.compose.foundation.gestures.a_2.b(
                p.m(if (orientation == vertical) y_2.c else y_2.b).m(overscrollEffect.b()),
                state,
                orientation,
                overscrollEffect,
                enabled,
                (composer.k(g0_2.l) as k) != k.Rtl || orientation == vertical,
                flingBehavior,
                interactionSource,
                spec
            )
        }

        @JvmStatic
        suspend fun receiveResponseBody(s: s_2): Serializable {
            return android.support.v4.media.session.b_2.z(Pb.h_2.e0(s))
        }

        /**
         * Converts field by field into L5.l: the scale parts go through W_2.b and W_2.c, the
         * offset through toCoreOffset, both origins through S_2.b and S_2.c, and rotation is
         * copied unchanged. toComposeTransform does the reverse.
         */
        @JvmStatic
        fun toCoreTransform(transform: H5.a_2): L5.l {
            val scale = transform.a
            val scaleFactor = L5.j_2.a(W_2.b(scale), W_2.c(scale))
            val offset = toCoreOffset(transform.b)
            val scaleOrigin = transform.d_3
            val scaleOriginValue = L5.n_2.a(S_2.b(scaleOrigin), S_2.c(scaleOrigin))
            val rotationOrigin = transform.e
            val rotationOriginValue = L5.n_2.a(S_2.b(rotationOrigin), S_2.c(rotationOrigin))
            val rotation = transform.c
            return L5.l(scaleFactor, offset, rotation, scaleOriginValue, rotationOriginValue)
        }

        @JvmStatic
        fun toCoreAlignment(alignment: X0.c_2): N5.b_2 = when (alignment) {
            X0.b_2.a -> N5.a_2.c
            X0.b_2.b -> N5.a_2.d
            X0.b_2.c -> N5.a_2.e
            X0.b_2.d -> N5.a_2.f
            X0.b_2.e -> N5.a_2.g
            X0.b_2.f -> N5.a_2.h
            X0.b_2.g -> N5.a_2.i
            X0.b_2.h -> N5.a_2.j
            X0.b_2.i -> N5.a_2.k_2
            else -> throw IllegalArgumentException("Unsupported Alignment: $alignment")
        }

        @JvmStatic
        fun toCoreContentScale(contentScale: t1.k): N5.d_2 = when (contentScale) {
            t1.j_2.c -> N5.c_2.b
            t1.j_2.h -> N5.c_2.g
            t1.j_2.e -> N5.c_2.d
            t1.j_2.d -> N5.c_2.c
            t1.j_2.b -> N5.c_2.a
            t1.j_2.f -> N5.c_2.e
            t1.j_2.g -> N5.c_2.f
            else -> throw IllegalArgumentException("Unsupported ContentScale: $contentScale")
        }

        /**
         * Provides events, the row styles wrapped in L9.c_2, and style to content through
         * L0.e_2.b. ProductListItem later reads the L9.b_2.a value back to find its row style.
         * When q0_2.a reads true, only those three values are provided. Otherwise a
         * NotificationController, built once from context and
         * R.e_2.F(NotificationController.defaults), is cached and provided as a fourth value
         * through G9.r_2.c.
         */
        @JvmStatic
        fun StyledRowList(
            events: I9.i_2?,
            rowStyles: Array<I9.f_2>,
            f: F9.j_2?,
            content: T0.a_2?,
            composer: r_2,
            changed: Int,
            defaults: Int
        ) {
            var style = f
            composer.Y(1451354369)
            // Each parameter gets a 3-bit slot in dirty: events at bits 1–3, rowStyles at 4–6, f
            // at 7–9, content at 10–12. A slot already marked in changed is kept and not probed
            // again. Bit 3 of changed (8) makes events use composer.h instead of composer.f.
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(events) else composer.h(events)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(rowStyles)) 32 else 16)
            }
            // Bit 2 of defaults (value 4) means f was not supplied. Its slot is then filled with
            // 0x180 without a probe, and style is set to null before use.
            val styleDefault = defaults and 4
            if (styleDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (if ((changed and 0x200) == 0) composer.f(f) else composer.h(f)) 256 else 128)
            }
            // The else branch runs unless the combined flags masked with 0x493 equal exactly 1170,
            // meaning bit 0 clear and bits 1, 4, 7 and 10 set, and composer.A() also returns true.
            // When all four probes return false they add 2|16|128|1024 = 1170, and then only
            // composer.P() runs.
            if (((if ((changed and 0xc00) == 0) dirty or (if (composer.h(content)) 2048 else 1024) else dirty) and 0x493) == 1170 &&
                composer.A()
            ) {
                composer.P()
            } else {
                if (styleDefault != 0) {
                    style = null
                }
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val inspectionMode = composer.k(q0_2.a) as Boolean
                composer.W(-1320859001)
                val provided: Array<L0.t0_2>
                if (inspectionMode) {
                    provided = arrayOf(I9.k.a.a(events), L9.b_2.a.a(L9.c_2(rowStyles)), F9.k.c.a(style))
                } else {
                    composer.W(-1320850704)
                    var rememberedValue = composer.L()
                    if (rememberedValue === L0.n_2.a) {
                        // Built only when the cached slot holds the L0.n_2.a sentinel, so one
                        // controller is kept per position in the tree. A new context alone does
                        // not replace it.
                        rememberedValue = NotificationController(context, R.e_2.F(NotificationController.defaults), null)
                        composer.g0(rememberedValue)
                    }
                    val notifications = rememberedValue as NotificationController
                    composer.r(false)
                    provided = arrayOf(
                        I9.k.a.a(events),
                        G9.r_2.c.a(notifications),
                        F9.k.c.a(style),
                        L9.b_2.a.a(L9.c_2(rowStyles))
                    )
                }
                composer.r(false)
                L0.e_2.b(provided.copyOf(), T0.b_2.c(1941102017, composer, F9.z_2(events, 1, content)), composer, 56)
            }
            // Whichever branch ran, a non-null composer.t() gets a restart lambda carrying the
            // same arguments. It passes style after defaulting, so a defaulted f is passed on as
            // null.
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = Ha.b_2(events, rowStyles, style, content, changed, defaults, 1)
            }
        }

        @JvmStatic
        fun toCoreOffset(offset: Long): Long {
            // Keeps offset only when s6.a_2.F(offset) is true. Otherwise the fixed L5.g_2.b is
            // returned and the packed parts are never read.
            var boxed: d1.c_2? = d1.c_2(offset)
            if (!s6.a_2.F(offset)) {
                boxed = null
            }
            return if (boxed != null) {
                val packed = boxed.a
                E7.b_2.g(d1.c_2.e(packed), d1.c_2.f(packed))
            } else {
                L5.g_2.b
            }
        }

        /**
         * Left and top come from the offset's e and f parts, and right and bottom add the size's d
         * and b parts. Offset parts (10, 20) with size parts d = 30 and b = 40 give the rect (10,
         * 20, 40, 60).
         */
        @JvmStatic
        fun createRectFromOffsetSize(l1: Long, l2: Long): d1.d_2 =
            d1.d_2(
                d1.c_2.e(l1),
                d1.c_2.f(l1),
                d1.c_2.e(l1) + d1.f_2.d(l2),
                d1.c_2.f(l1) + d1.f_2.b(l2)
            )

        @JvmStatic
        fun packIntSize(l: Long): Long {
            // Splits l into its high and low 32 bits, both read as signed Ints, and repacks them
            // through C.e_2.g. For example, 0x0000000A_00000014 yields 10 and 20.
            return C.e_2.g((l shr 32).toInt(), (l and 0xFFFFFFFF).toInt())
        }

        /**
         * Builds a sign-up form. The name and password text live in two d0_2 states seeded by
         * O_2(18) and O_2(19), while the email text and its change handler come from the caller. A
         * create action is enabled from three R.e_2.V checks, and the screen ends with a p0.m_2.a
         * element bound to onBackPressed.
         */
        @JvmStatic
        fun EmailEntryScreen(
            email: String,
            onEmailChange: Yb.k,
            onCreatePressed: Yb.n_2,
            onBackPressed: Yb.a_2,
            composer: r_2,
            changed: Int
        ) {
            composer.Y(1967388120)
            // Unlike the other screens, every parameter is probed whatever changed holds. Four
            // false probes add up to 2|16|128|1024 = 1170, which is the value the skip test looks
            // for.
            val dirty = changed or (if (composer.f(email)) 4 else 2) or (if (composer.h(onEmailChange)) 32 else 16) or
                (if (composer.h(onCreatePressed)) 256 else 128) or (if (composer.h(onBackPressed)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.A()) {
                composer.P()
            } else {
                val nameKeys = arrayOf<Any?>()
                composer.W(-1227925238)
                var nameInit = composer.L()
                val empty = L0.n_2.a
                // Each factory is created once, when the cached slot holds the sentinel, and then
                // handed to b_2.C with an empty key array. That keeps the same factory object
                // across runs.
                if (nameInit === empty) {
                    nameInit = O_2(18)
                    composer.g0(nameInit)
                }
                val nameFactory = nameInit as Yb.a_2
                composer.r(false)
                val nameState = android.support.v4.media.session.b_2.C(nameKeys, null, nameFactory, composer, 3072, 6) as d0_2
                val passwordKeys = arrayOf<Any?>()
                composer.W(-1227923318)
                var passwordInit = composer.L()
                if (passwordInit === empty) {
                    passwordInit = O_2(19)
                    composer.g0(passwordInit)
                }
                val passwordFactory = passwordInit as Yb.a_2
                composer.r(false)
                val passwordState = android.support.v4.media.session.b_2.C(passwordKeys, null, passwordFactory, composer, 3072, 6) as d0_2
                val baseModifier = X0.m_2.a
                val horizontalPadding = 24f
                val padded = androidx.compose.foundation.layout.a_2.k(baseModifier, horizontalPadding, 12f)
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val scrollModifier = s6.a_2.V(padded.m(fillMaxSize), s6.a_2.M(composer))
                val boxPolicy = o0.r_2.e(X0.b_2.a, false)
                val boxKey = composer.P
                val boxLocals = composer.m()
                val boxModifier = X0.a_2.d(composer, scrollModifier)
                val nodeFactory = v1.i_2.b
                // Node emission sequence: composer.a0(), then composer.l(nodeFactory) when
                // composer.O is true or composer.j0() otherwise, then the measure policy, locals,
                // composite key and modifier written through L0.e_2.Y with the v1.i_2 setters. The
                // same sequence repeats for the column, form and password nodes. Each node is
                // later closed by one composer.r(true), four in all.
                composer.a0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = v1.i_2.f
                L0.e_2.Y(composer, setMeasurePolicy, boxPolicy)
                val setLocals = v1.i_2.e
                L0.e_2.Y(composer, setLocals, boxLocals)
                val setCompositeKey = v1.i_2.i
                // The composite key is written through d.l.w only when composer.O is true or the
                // value read by composer.L() differs from boxKey.
                if (composer.O || composer.L() != boxKey) {
                    d.l.w(boxKey, composer, boxKey, setCompositeKey)
                }
                val setModifier = v1.i_2.c
                L0.e_2.Y(composer, setModifier, boxModifier)
                val centerHorizontally = X0.b_2.n
                val columnPolicy = x_2.a(o0.l.c, centerHorizontally, composer, 48)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnModifier = X0.a_2.d(composer, fillMaxSize)
                composer.a0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                L0.e_2.Y(composer, setMeasurePolicy, columnPolicy)
                L0.e_2.Y(composer, setLocals, columnLocals)
                if (composer.O || composer.L() != columnKey) {
                    d.l.w(columnKey, composer, columnKey, setCompositeKey)
                }
                L0.e_2.Y(composer, setModifier, columnModifier)
                o0.c_2.b(composer, androidx.compose.foundation.layout.c_2.c(baseModifier, 48f))
                // The logo branch runs only when pa.c_2.b() returns a non-null Int. The W/r(false)
                // group around it is opened and closed in both cases, so the group structure stays
                // the same with or without a logo.
                val logo: Int? = (composer.k(pa.f_2.b) as pa.c_2).b()
                composer.W(956653714)
                if (logo != null) {
                    val painter = ac.b_2.P(logo, composer)
                    val logoMin = 20f
                    val logoMax = 100f
                    qe.e_2.c(
                        painter, "Brand",
                        androidx.compose.foundation.layout.a_2.d(
                            androidx.compose.foundation.layout.c_2.n(
                                androidx.compose.foundation.layout.c_2.d(baseModifier, logoMin, logoMax), logoMin, logoMax
                            ), 1.0f, false
                        ),
                        null, t1.j_2.c, 0.0f, null, composer, 25008, 104
                    )
                }
                composer.r(false)
                val formModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, 0.0f, 40f, 0.0f, 0.0f, 13)
                val formPolicy = x_2.a(o0.l.g(horizontalPadding), centerHorizontally, composer, 54)
                val formKey = composer.P
                val formLocals = composer.m()
                val formNodeModifier = X0.a_2.d(composer, formModifier)
                composer.a0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                L0.e_2.Y(composer, setMeasurePolicy, formPolicy)
                L0.e_2.Y(composer, setLocals, formLocals)
                if (composer.O || composer.L() != formKey) {
                    d.l.w(formKey, composer, formKey, setCompositeKey)
                }
                L0.e_2.Y(composer, setModifier, formNodeModifier)
                val title = ee.d_2.a0(2131951745, composer)
                val typography = v2_2.a
                m2_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.k(typography) as u2_2).f, composer, 0, 0, 65534)
                val name = nameState.getValue() as String
                val nameLabel = ee.d_2.a0(2131952105, composer)
                composer.W(-1002379421)
                // The setter Ma.a_2(nameState, 10) is rebuilt only when composer.f(nameState)
                // reports a change or nothing is cached. Typing in this field therefore updates
                // nameState, which stays inside this screen.
                val nameChanged = composer.f(nameState)
                var nameSetterValue = composer.L()
                if (nameChanged || nameSetterValue === empty) {
                    nameSetterValue = Ma.a_2(nameState, 10)
                    composer.g0(nameSetterValue)
                }
                val onNameChange = nameSetterValue as Yb.k
                composer.r(false)
                p7.j_2.a(name, null, nameLabel, onNameChange, null, composer, 0, 18)
                // Passes the email slot (dirty and 0xe, bits 1–3) and onEmailChange's slot shifted
                // left by 6 from bits 4–6 into bits 10–12 (0x1c00) as the field's change flags.
                p7.j_2.a(email, null, ee.d_2.a0(2131952104, composer), onEmailChange, null, composer, (dirty and 0xe) or ((dirty shl 6) and 0x1c00), 18)
                val passwordPolicy = x_2.a(o0.l.g(8f), X0.b_2.m, composer, 6)
                val passwordKey = composer.P
                val passwordLocals = composer.m()
                val passwordModifier = X0.a_2.d(composer, baseModifier)
                composer.a0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                L0.e_2.Y(composer, setMeasurePolicy, passwordPolicy)
                L0.e_2.Y(composer, setLocals, passwordLocals)
                if (composer.O || composer.L() != passwordKey) {
                    d.l.w(passwordKey, composer, passwordKey, setCompositeKey)
                }
                L0.e_2.Y(composer, setModifier, passwordModifier)
                val password = passwordState.getValue() as String
                val passwordLabel = ee.d_2.a0(2131952109, composer)
                val passwordOptions = t_2()
                composer.W(638499553)
                val passwordChanged = composer.f(passwordState)
                var passwordSetterValue = composer.L()
                if (passwordChanged || passwordSetterValue === empty) {
                    // Built the same way as the name setter but with tag 11. The password text
                    // stays in passwordState and is read again by the create callback.
                    passwordSetterValue = Ma.a_2(passwordState, 11)
                    composer.g0(passwordSetterValue)
                }
                val onPasswordChange = passwordSetterValue as Yb.k
                composer.r(false)
                p7.j_2.a(password, null, passwordLabel, onPasswordChange, passwordOptions, composer, 0, 2)
                m2_2.b(
                    ee.d_2.a0(2131952092, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.k(typography) as u2_2).o, composer, 0, 0, 65534
                )
                composer.r(true)
                // Recomputed on every run of this body from the current email, password and name.
                // Because of &&, the password and name checks are skipped as soon as the email
                // check fails.
                val canCreate = R.e_2.V(email, da.a_2.b) && R.e_2.V(passwordState.getValue() as String, da.a_2.c) &&
                    R.e_2.V(nameState.getValue() as String, da.b_2())
                composer.W(-1002339623)
                // (dirty and 0x380) == 256 is true when onCreatePressed's slot (bits 7–9) reads
                // changed. The create callback Pa.f_2 is therefore rebuilt when that callback
                // changes, or when either state object reports a change.
                val createChanged = ((dirty and 0x380) == 256) or composer.f(nameState) or composer.f(passwordState)
                var createValue = composer.L()
                if (createChanged || createValue === empty) {
                    createValue = Pa.f_2(onCreatePressed, nameState, passwordState)
                    composer.g0(createValue)
                }
                val onCreate = createValue as Yb.a_2
                composer.r(false)
                p7.h_2.a(onCreate, null, canCreate, la.f_2.a, composer, 3072, 2)
                composer.r(true)
                composer.r(true)
                // (dirty shr 9) and 0xe moves onBackPressed's slot from bits 10–12 down to bits
                // 1–3, the first slot of the callee.
                p0.m_2.a(onBackPressed, null, composer, (dirty shr 9) and 0xe, 2)
                composer.r(true)
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = Ea.p_2(email, onEmailChange, onCreatePressed, onBackPressed, changed, 5)
            }
        }

        @JvmStatic
        fun toComposeTransform(transform: L5.l): H5.a_2 {
            val scale = transform.a
            val scaleFactor = t1.Y_2.b(L5.i_2.a(scale), L5.i_2.b(scale))
            val offset = toComposeOffset(transform.b)
            val scaleOrigin = transform.d_3
            // Unpacks each origin Long into two Floats with Float.fromBits on its high and low 32
            // bits. For example, 0x3F800000_40000000 gives (1.0, 2.0).
            val scaleOriginValue = H_2.i(Float.fromBits((scaleOrigin shr 32).toInt()), Float.fromBits((scaleOrigin and 0xffffffffL).toInt()))
            val rotationOrigin = transform.e
            val rotationOriginValue = H_2.i(Float.fromBits((rotationOrigin shr 32).toInt()), Float.fromBits((0xffffffffL and rotationOrigin).toInt()))
            val rotation = transform.c
            return H5.a_2(scaleFactor, offset, rotation, scaleOriginValue, rotationOriginValue)
        }

        /**
         * Shows a sheet through H0_2.a only while visible is true. In that branch it first calls
         * tracker.a(Ia.m_2()) on the Q9.f_2 read from the Q9.g_2.a local, then builds the sheet
         * state, then renders g9.C_2 content that receives analytics, router, scope, sheet state,
         * callbacks, toggles, updater, database, tracker and context.
         */
        @JvmStatic
        fun AppContent(
            visible: Boolean,
            coroutineScope: xd.c_2?,
            firebaseAnalytics: FirebaseAnalytics,
            isLoggedIn: vd.e_2,
            isPushEnabled: vd.i_2,
            firstToggle: vd.i_2?,
            secondToggle: vd.i_2?,
            thirdToggle: vd.i_2?,
            fourthToggle: vd.i_2?,
            updater: o9.i_2,
            router: c9.e_2,
            database: FADatabase,
            onUpdateRequest: Yb.k,
            onDismissRequest: Yb.a_2,
            onFirstAction: Yb.k?,
            onSecondAction: Yb.k?,
            composer: r_2,
            changed: Int
        ) {
            composer.Y(530152302)
            val dirty = changed or (if (composer.g(visible)) 4 else 2) or (if (composer.h(coroutineScope)) 32 else 16) or
                (if (composer.h(firebaseAnalytics)) 256 else 128) or (if (composer.h(isLoggedIn)) 2048 else 1024) or
                (if (composer.h(isPushEnabled)) 16384 else 8192) or (if (composer.h(firstToggle)) 1048576 else 524288) or
                (if (composer.h(secondToggle)) 8388608 else 4194304) or (if (composer.h(thirdToggle)) 67108864 else 33554432) or
                (if (composer.h(fourthToggle)) 536870912 else 268435456)
            // The fixed 0x6000 fills onDismissRequest's slot (bits 13–15) without a probe, and its
            // bit 13 is one of the bits the skip test requires.
            val dirtyExtra = (if (composer.h(updater)) 4 else 2) or 0x6000 or (if (composer.h(router)) 32 else 16) or
                (if (composer.h(database)) 256 else 128) or (if (composer.h(onUpdateRequest)) 2048 else 1024) or
                (if (composer.h(onFirstAction)) 131072 else 65536) or (if (composer.h(onSecondAction)) 1048576 else 524288)
            // Both packed flag words must match their expected patterns exactly, with bit 0 clear
            // in each, and composer.A() must return true. Only then is composer.P() called in
            // place of the body.
            if ((dirty and 0x12492493) == 306783378 && (0x92493 and dirtyExtra) == 599186 && composer.A()) {
                composer.P()
            } else {
                composer.R()
                val empty = L0.n_2.a
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.P()
                }
                composer.s()
                if (visible) {
                    val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                    val theme = composer.k(I9.k.a) as I9.i_2
                    val tracker = composer.k(Q9.g_2.a) as Q9.f_2
                    // This runs on every execution of the visible branch, not only the first,
                    // because nothing here caches the call.
                    tracker.a(Ia.m_2())
                    composer.W(1206062483)
                    // g9.o_2(2) is created only when the slot holds the sentinel, so the sheet
                    // state always receives the same confirm callback object.
                    var confirmValue = composer.L()
                    if (confirmValue === empty) {
                        confirmValue = g9.o_2(2)
                        composer.g0(confirmValue)
                    }
                    val confirmValueChange = confirmValue as Yb.k
                    composer.r(false)
                    val sheetState = H0_2.f(confirmValueChange, composer, 54, 0)
                    H0_2.a(
                        onDismissRequest,
                        androidx.compose.foundation.layout.c_2.b(
                            androidx.compose.foundation.layout.a_2.n(X0.m_2.a, 0.0f, 35f, 0.0f, 0.0f, 13), 1.0f
                        ),
                        sheetState, 0.0f, null, theme.l().p, 0L, 0.0f, 0L, null, g9.c_2.e, null,
                        T0.b_2.c(
                            -35542154, composer,
                            g9.C_2(
                                firebaseAnalytics, router, coroutineScope, sheetState, onDismissRequest, isLoggedIn,
                                onFirstAction, onSecondAction, database, isPushEnabled, updater, firstToggle, secondToggle,
                                thirdToggle, fourthToggle, onUpdateRequest, tracker, context
                            )
                        ),
                        composer, 805306422, 2520
                    )
                }
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                // The restart lambda gets every parameter in the original order, including
                // onDismissRequest, which was never probed.
                restartScope.d = g9.u_2(
                    visible, coroutineScope, firebaseAnalytics, isLoggedIn, isPushEnabled, firstToggle, secondToggle,
                    thirdToggle, fourthToggle, updater, router, database, onUpdateRequest, onDismissRequest,
                    onFirstAction, onSecondAction, changed
                )
            }
        }

        @JvmStatic
        fun packIntOffset(l: Long): Long {
            // Uses the same 32-bit split as packIntSize but repacks through C.e_2.f.
            return C.e_2.f((l shr 32).toInt(), (l and 0xffffffffL).toInt())
        }

        /**
         * Reads source.e(index) as a state through L0.e_2.x and draws an image only once that
         * state holds a non-null G_2. The image source is the e value of the G_2's a field. With
         * no value yet, the body emits nothing beyond the restart scope.
         */
        @JvmStatic
        fun ProductSlot(source: Aa.d_2, index: Int, composer: r_2, changed: Int) {
            composer.Y(-1725693354)
            val dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(source) else composer.h(source)) 4 else 2) or changed
            } else {
                changed
            }
            // With two parameters only bits 0, 1 and 4 are tested. The result masked with 0x13
            // must equal 18 (2|16) for the body to be replaced by composer.P().
            if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x13) == 18 &&
                composer.A()
            ) {
                composer.P()
            } else {
                val state: a1_2 = L0.e_2.x(source.e(index), null, null, composer, 48, 2)
                if ((state.getValue() as G_2?) != null) {
                    val value = state.getValue() as G_2
                    val image = value.a
                    a.a_2.c(
                        0.0f, 0.0f, 0, 25008, 8168, composer, null,
                        withGraphicsLayerDefaults(
                            androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.c, e1.r_2.b, H_2.a)
                        ),
                        null, null, image.e, null, null, true
                    )
                }
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = Sa.c_2(source, index, changed)
            }
        }

        /**
         * Repacks the b and c parts through s6.a_2.k. Unlike toCoreOffset there is no validity
         * check, so every input is converted.
         */
        @JvmStatic
        fun toComposeOffset(offset: Long): Long {
            return s6.a_2.k(L5.g_2.b(offset), L5.g_2.c(offset))
        }

        /**
         * Loads the merchandise row for merchandiseId with a Room query watched on the merchandise
         * table. Until the row arrives, nothing is laid out below the dialog flag. Once it is
         * non-null, the method sizes a pager from C9.a_2, lays out title, price, description,
         * image pager, indicator, details and an action slot through Wa.d_2(2), and then shows
         * s6.a_2.p while the Boolean flag is true.
         */
        @JvmStatic
        fun MerchandisePriceSection(
            source: Va.d_2,
            merchandiseId: Int,
            currency: Currency?,
            onDismiss: Yb.a_2?,
            composer: r_2,
            changed: Int
        ) {
            composer.Y(-2104177008)
            val dirty = changed or (if (composer.h(source)) 4 else 2) or (if (composer.d(merchandiseId)) 32 else 16) or
                (if (composer.h(currency)) 256 else 128) or (if (composer.h(onDismiss)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.A()) {
                composer.P()
            } else {
                // Any value provided for this local is of an incompatible type.
                if (composer.k(L9.a_2.a) != null) {
                    throw ClassCastException()
                }
                val slots = Wa.d_2(2)
                val services = composer.k(v9.e_2.a) as v9.d_2
                val dao = source.b.a as s9.x_2
                // merchandiseId is passed to query.L at index 1, the position of the single '?' in
                // this SQL.
                val query = androidx.room.u_2.e(1, "SELECT * FROM merchandise WHERE id = ?")
                query.L(1, merchandiseId.toLong())
                val tables = arrayOf("merchandise")
                val loader = s9.E_2(dao, query, 0)
                val merchandiseState: a1_2 = L0.e_2.x(
                    androidx.room.h_2.a(dao.b as FADatabase_Impl, tables, loader), null, null, composer, 48, 2
                )
                composer.W(280336180)
                var dialogInit = composer.L()
                val empty = L0.n_2.a
                if (dialogInit === empty) {
                    // Created once with the value false and the L0.W_2.f policy. The action slot
                    // Xa.z_2(1, dialogVisible) and hideDialog are the two places that hold this
                    // flag.
                    dialogInit = L0.e_2.R(false, L0.W_2.f)
                    composer.g0(dialogInit)
                }
                val dialogVisible = dialogInit as d0_2
                composer.r(false)
                if ((merchandiseState.getValue() as t9.v_2?) != null) {
                    val merchandise = merchandiseState.getValue() as t9.v_2
                    composer.W(280343598)
                    val merchandiseChanged = composer.h(merchandise)
                    var pageCountValue = composer.L()
                    if (merchandiseChanged || pageCountValue === empty) {
                        pageCountValue = C9.a_2(10, merchandise)
                        composer.g0(pageCountValue)
                    }
                    val pageCount = pageCountValue as Yb.a_2
                    composer.r(false)
                    val pagerState = I_2.b(pageCount, composer, 54, 0)
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val boxPolicy = o0.r_2.e(X0.b_2.a, false)
                    val boxKey = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = X0.a_2.d(composer, fillMaxSize)
                    val nodeFactory = v1.i_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    L0.e_2.Y(composer, v1.i_2.f, boxPolicy)
                    L0.e_2.Y(composer, v1.i_2.e, boxLocals)
                    val setCompositeKey = v1.i_2.i
                    if (composer.O || composer.L() != boxKey) {
                        d.l.w(boxKey, composer, boxKey, setCompositeKey)
                    }
                    L0.e_2.Y(composer, v1.i_2.c, boxModifier)
                    slots.a(6, composer)
                    // The price string comes from p0.b_2.g, the same helper ProductListItem uses,
                    // applied to the row's f value and the caller's currency.
                    val price = p0.b_2.g(merchandise.f, currency)
                    val imageContent = T0.b_2.c(1132970391, composer, Ba.b_2(pagerState, 3, merchandise))
                    val pagerIndicator = T0.b_2.c(-85603849, composer, Xa.z_2(0, pagerState))
                    val detailsContent = T0.b_2.c(-1689607722, composer, Ba.b_2(merchandise, 4, services))
                    val actionContent = T0.b_2.c(1001355701, composer, Xa.z_2(1, dialogVisible))
                    val title = merchandise.c
                    val description = merchandise.d_3
                    slots.d(
                        Wa.g_2(title, price, description, imageContent, pagerIndicator, detailsContent, actionContent, onDismiss),
                        composer, 0
                    )
                    composer.r(true)
                    val showDialog = dialogVisible.getValue() as Boolean
                    composer.W(280429339)
                    // (dirty and 0xe) == 4 is true when source's slot reads changed. In that case,
                    // or when composer.h(source) is true, a new A_2(source, null) replaces the
                    // cached dialog action.
                    val sourceChanged = (dirty and 0xe) == 4 || composer.h(source)
                    var confirmValue = composer.L()
                    if (sourceChanged || confirmValue === empty) {
                        confirmValue = A_2(source, null)
                        composer.g0(confirmValue)
                    }
                    val dialogAction = confirmValue as Yb.p_2
                    var hideValue = a3.b_2.h(composer, false, 280433004)
                    if (hideValue === empty) {
                        // Created only when the cached slot holds the sentinel, so hideDialog
                        // stays the same object while dialogVisible is the same state.
                        hideValue = Ca.c_2(dialogVisible, 11)
                        composer.g0(hideValue)
                    }
                    val hideDialog = hideValue as Yb.a_2
                    composer.r(false)
                    s6.a_2.p(showDialog, merchandise, dialogAction, hideDialog, composer, 3072)
                }
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = Ha.f_2(source, merchandiseId, currency, onDismiss, changed, 2)
            }
        }

        @JvmStatic
        fun toBoundsString(bounds: L5.c_2): String {
            // Builds text from '[', a, 'x', b, ',', c and 'x', then hands the builder to a3.b_2.j
            // together with d_3 and the closing ']'.
            return a3.b_2.j(
                StringBuilder("[").append(bounds.a).append('x').append(bounds.b).append(',').append(bounds.c).append('x'),
                bounds.d_3, ']'
            )
        }

        /**
         * Shows a sheet only when merchandiseId is non-zero. An id of 0 renders nothing, and even
         * then the coroutine scope is still looked up and cached. The sheet content Xa.C_2
         * receives source, id, currency, scope, sheet state and onDismiss.
         */
        @JvmStatic
        fun PriceDialog(
            source: Va.d_2?,
            merchandiseId: Int,
            currency: Currency?,
            onDismiss: Yb.a_2,
            composer: r_2,
            changed: Int
        ) {
            composer.Y(-431806621)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(source) else composer.h(source)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(merchandiseId)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(currency)) 256 else 128)
            }
            val dirtyAll = if ((changed and 0xc00) == 0) dirty or (if (composer.h(onDismiss)) 2048 else 1024) else dirty
            if ((dirtyAll and 0x493) == 1170 && composer.A()) {
                composer.P()
            } else {
                val rememberedScope = composer.L()
                val empty = L0.n_2.a
                // The scope holder is built with d.l.i from L0.e_2.D(composer) only when the
                // cached slot holds the sentinel. Its a field is the scope handed to the sheet
                // content.
                val coroutineScope = ((if (rememberedScope === empty) d.l.i(L0.e_2.D(composer), composer) else rememberedScope) as L0.z_2).a
                if (merchandiseId != 0) {
                    composer.W(741779909)
                    var confirmValue = composer.L()
                    if (confirmValue === empty) {
                        confirmValue = A9.a_2(19)
                        composer.g0(confirmValue)
                    }
                    val confirmValueChange = confirmValue as Yb.k
                    composer.r(false)
                    val sheetState = H0_2.f(confirmValueChange, composer, 54, 0)
                    H0_2.a(
                        onDismiss,
                        androidx.compose.foundation.layout.c_2.b(
                            androidx.compose.foundation.layout.a_2.n(X0.m_2.a, 0.0f, 35f, 0.0f, 0.0f, 13), 1.0f
                        ),
                        sheetState, 0.0f, null, 0L, 0L, 0.0f, 0L, null, Xa.c_2.e, null,
                        T0.b_2.c(1021513819, composer, Xa.C_2(source, merchandiseId, currency, coroutineScope, sheetState, onDismiss)),
                        composer, ((dirtyAll shr 9) and 0xe) or 0x30000030, 2552
                    )
                }
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = Ua.c_2(source, merchandiseId, currency, onDismiss, changed, 2)
            }
        }

        /**
         * Rounds to one decimal by multiplying by 10, truncating toward zero, and adding 1 when
         * the cut-off fraction is at least 0.5. For example, 2.46 becomes 24.6, then 24 + 1 = 25,
         * then 2.5. A negative value keeps a negative fraction, so -2.46 gives -24 and a fraction
         * of -0.6, which yields -2.4.
         */
        @JvmStatic
        fun formatOneDecimal(value: Float): String {
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
        }

        /**
         * Looks up the Wa.k style from the L9.c_2 that StyledRowList provides under L9.b_2.a. It
         * falls back to Wa.d_2(5) when no such value is provided or the lookup returns null. It
         * then renders one Wa.k built from index, name, image URL, sale flag, formatted price and
         * stock status. columnCount, highlighted and onClick are only probed and forwarded to the
         * restart lambda.
         */
        @JvmStatic
        fun ProductListItem(
            item: J_2,
            index: Int,
            currency: Currency?,
            columnCount: Int,
            highlighted: Boolean,
            onClick: Yb.n_2,
            composer: r_2,
            changed: Int
        ) {
            composer.Y(414334279)
            var dirty = if ((changed and 6) == 0) (if (composer.h(item)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(currency)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.d(columnCount)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(highlighted)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                // This slot is probed with the constant false, so its bits depend only on what
                // composer.g(false) reports.
                dirty = dirty or (if (composer.g(false)) 131072 else 65536)
            }
            // Seven slots are tested at once. The flags masked with 0x92493 must equal 599186,
            // meaning bit 0 clear and bits 1, 4, 7, 10, 13, 16 and 19 set, for the body to be
            // replaced by composer.P().
            if (((if ((0x180000 and changed) == 0) dirty or (if (composer.h(onClick)) 1048576 else 524288) else dirty) and 0x92493) == 599186 &&
                composer.A()
            ) {
                composer.P()
            } else {
                composer.R()
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.P()
                }
                composer.s()
                val rowStyles = composer.k(L9.b_2.a) as L9.c_2?
                val style: I9.f_2 = rowStyles?.a(Wa.k::class) ?: Wa.d_2(5)
                composer.W(1416164160)
                val baseModifier = X0.m_2.a
                composer.r(false)
                val price = p0.b_2.g(item.d_3, currency)
                val onSale = item.g
                val stockStatus = item.f
                val name = item.b
                val imageUrl = item.c
                style.g(Wa.k(index, name, imageUrl, onSale, price, stockStatus, baseModifier, true), composer, 0)
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = Ua.h_2(item, index, currency, columnCount, highlighted, onClick, changed)
            }
        }

        /**
         * Creates the nb.a_2 first because both parts take it as their first argument. The request
         * from call.c() goes into b, and a response combining content with call.d() goes into c.
         */
        @JvmStatic
        fun wrapWithContent(call: fb.c_2, content: s_2): nb.a_2 {
            val client = call.a
            val wrapped = nb.a_2(client)
            val request = call.c()
            wrapped.b = fb.g_2(wrapped, request)
            val response = call.d()
            wrapped.c = nb.b_2(wrapped, content, response)
            return wrapped
        }

        /**
         * Collects model.f as a list, which starts as Mb.v_2.a. It also keeps a saved tab state
         * from Ca.o_2(9), sizes a pager from the list through Ca.c_2, and passes
         * Ha.t_2(pagerState, tabState) to L0.e_2.g with pagerState. It then lays out a column with
         * a tab row and a pager whose pages come from Ha.s_2(model, event, items).
         */
        @JvmStatic
        fun ProductListSection(changed: Int, model: Fa.m_2, composer: r_2, p: X0.p_2?, event: FAEvent?) {
            composer.Y(-284441313)
            var dirty = if ((changed and 6) == 0) (if (composer.h(model)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(event)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // This slot is probed with the constant false instead of with a parameter.
                dirty = dirty or (if (composer.g(false)) 256 else 128)
            }
            if (((if ((changed and 0xc00) == 0) dirty or (if (composer.f(p)) 2048 else 1024) else dirty) and 0x493) == 1170 &&
                composer.A()
            ) {
                composer.P()
            } else {
                val theme = composer.k(I9.k.a) as I9.i_2
                val rememberedScope = composer.L()
                val empty = L0.n_2.a
                val coroutineScope = ((if (rememberedScope === empty) d.l.i(L0.e_2.D(composer), composer) else rememberedScope) as L0.z_2).a
                val noItems = Mb.v_2.a
                val items: d0_2 = L0.e_2.x(model.f, noItems, null, composer, 48, 2)
                val tabKeys = arrayOf<Any?>()
                composer.W(-53054223)
                var tabInit = composer.L()
                if (tabInit === empty) {
                    tabInit = Ca.o_2(9)
                    composer.g0(tabInit)
                }
                val tabFactory = tabInit as Yb.a_2
                composer.r(false)
                val tabState = android.support.v4.media.session.b_2.C(tabKeys, null, tabFactory, composer, 3072, 6) as i0_2
                composer.W(-53049402)
                val itemsChanged = composer.f(items)
                var pageCountValue = composer.L()
                // The page-count lambda is rebuilt when composer.f(items) reports a change. A
                // pager created before the list arrives starts from the empty Mb.v_2.a list.
                if (itemsChanged || pageCountValue === empty) {
                    pageCountValue = Ca.c_2(items, 8)
                    composer.g0(pageCountValue)
                }
                val pageCount = pageCountValue as Yb.a_2
                composer.r(false)
                val pagerState = I_2.b(pageCount, composer, 54, 0)
                composer.W(-53047614)
                val syncChanged = composer.f(pagerState) or composer.f(tabState)
                var syncValue = composer.L()
                // The sync value is rebuilt when either the pager state or the tab state reports a
                // change.
                if (syncChanged || syncValue === empty) {
                    syncValue = Ha.t_2(pagerState, tabState, null)
                    composer.g0(syncValue)
                }
                val syncEffect = syncValue as Yb.n_2
                composer.r(false)
                L0.e_2.g(composer, syncEffect, pagerState)
                val baseModifier = X0.m_2.a
                val sectionModifier = androidx.compose.foundation.layout.c_2.c.m(p)
                val columnPolicy = x_2.a(o0.l.c, X0.b_2.m, composer, 0)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnModifier = X0.a_2.d(composer, sectionModifier)
                val nodeFactory = v1.i_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                L0.e_2.Y(composer, v1.i_2.f, columnPolicy)
                L0.e_2.Y(composer, v1.i_2.e, columnLocals)
                val setCompositeKey = v1.i_2.i
                if (composer.O || composer.L() != columnKey) {
                    d.l.w(columnKey, composer, columnKey, setCompositeKey)
                }
                L0.e_2.Y(composer, v1.i_2.c, columnModifier)
                composer.W(-191595230)
                // The tab row appears only for 2 or more items. A single item or an empty list
                // shows just the pager.
                if ((items.getValue() as List<*>).size > 1) {
                    s6.a_2.b(
                        tabState.j(), null,
                        T0.b_2.c(2137655167, composer, Ca.m_2(items, theme, coroutineScope, pagerState, tabState, 3)),
                        composer, 384, 2
                    )
                }
                composer.r(false)
                val alignment = X0.b_2.j
                val pagerModifier = o0.A_2.c(baseModifier)
                pb.a_2.a(
                    0.0f, 1572864, 8124, composer,
                    T0.b_2.c(-595928521, composer, Ha.s_2(model, event, items, 1)),
                    alignment, pagerModifier, null, null, null, null, pagerState, null, false
                )
                composer.r(true)
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = Ha.f_2(model, event, p, changed, 1)
            }
        }

        /**
         * Finds or starts the GmsDynamite thread and returns its context class loader,
         * keeping the result after the first lookup.
         */
        @JvmStatic
        @Synchronized
        fun dynamiteClassLoader(): ClassLoader? {
            // @Synchronized serializes callers, so two threads cannot run this lookup and creation
            // at the same time.
            if (cachedClassLoader == null) {
                var thread = dynamiteThread
                if (thread == null) {
                    // Searches under the main looper thread's group. The platform returns a null
                    // group for a thread that has ended, and then thread stays null and is stored
                    // as null.
                    val mainGroup = Looper.getMainLooper().thread.threadGroup
                    thread = if (mainGroup == null) {
                        null
                    } else {
                        // The search also holds the monitor of Void::class.java, so it excludes
                        // any other code that synchronizes on that class object.
                        synchronized(Void::class.java) {
                            var found: Thread? = null
                            try {
                                val groupCount = mainGroup.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(groupCount)
                                mainGroup.enumerate(groups)
                                var loaderGroup: ThreadGroup? = null
                                for (index in 0 until groupCount) {
                                    val candidate = groups[index]!!
                                    if ("dynamiteLoader" == candidate.name) {
                                        loaderGroup = candidate
                                        break
                                    }
                                }
                                // Reuses a 'dynamiteLoader' child group of the main group when one
                                // is found, or creates it.
                                val group = loaderGroup ?: ThreadGroup(mainGroup, "dynamiteLoader")
                                val threadCount = group.activeCount()
                                val threads = arrayOfNulls<Thread>(threadCount)
                                group.enumerate(threads)
                                for (index in 0 until threadCount) {
                                    val candidate = threads[index]!!
                                    if ("GmsDynamite" == candidate.name) {
                                        found = candidate
                                        break
                                    }
                                }
                                // Only when no thread named 'GmsDynamite' exists in that group is
                                // one built with le.c_2. Its context class loader is cleared
                                // before start().
                                if (found == null) {
                                    val created = le.c_2(group, "GmsDynamite")
                                    found = created
                                    created.contextClassLoader = null
                                    created.start()
                                }
                            } catch (e: SecurityException) {
                                // A SecurityException during enumeration is logged, and found
                                // keeps whatever was assigned before the failure, possibly null.
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                            }
                            found
                        }
                    }
                    dynamiteThread = thread
                }
                var loader: ClassLoader? = null
                if (thread != null) {
                    synchronized(thread) {
                        try {
                            // Reads the loader under the thread's own monitor. dynamiteThread
                            // holds the same thread here, because it was either already set or
                            // assigned just above.
                            loader = dynamiteThread!!.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                        }
                    }
                }
                // A null loader is stored as well. The next call then repeats only this read when
                // dynamiteThread is already set.
                cachedClassLoader = loader
            }
            return cachedClassLoader
        }

        @JvmStatic
        fun approximatelyEquals(first: Float, second: Float, tolerance: Float): Boolean {
            // Rounds the absolute difference to two decimals with HALF_UP before comparing. For
            // example, 1.0 and 0.875 differ by 0.125, which rounds to 0.13, so a tolerance of 0.13
            // passes and 0.12 fails. A NaN difference stays NaN and always compares false.
            return roundToDecimals(2, Math.abs(first - second)) <= tolerance
        }

        @JvmStatic
        fun getMethodSignature(method: Method): String {
            val name = method.name
            // Joins the parameter types with no separator between "(" and ")", applying ic.b_2.m
            // to each. The name comes first and uc.c_2.b of the return type follows.
            val parameters = Mb.l.Q0(method.parameterTypes, "", "(", ")", ic.b_2.m, 24)
            return name + parameters + uc.c_2.b(method.returnType)
        }

        /**
         * Merges runs of adjacent events of the same type into one Nd.K_2, with their c values
         * combined by + and a null first field. COMMENT events are never merged. For example,
         * TEXT, TEXT, COMMENT, COMMENT with steps 1 gives [TEXT(c1 + c2), COMMENT, COMMENT]. Empty
         * input returns Mb.v_2.a, and steps of 0 or less gives an empty list.
         */
        @JvmStatic
        fun mergeAdjacentEvents(input: Iterable<Nd.K_2>, steps: Int): List<Nd.K_2> {
            var currentEvent: Nd.K_2? = null
            val eventList: MutableList<Nd.K_2> = ArrayList<Nd.K_2>()
            if (!input.iterator().hasNext()) return Mb.v_2.a
            // The input is walked steps times, and currentEvent carries over between passes. The
            // last event of one pass can therefore merge with the first event of the next.
            for (i in 0 until steps) {
                for (event in input) {
                    if (currentEvent != null && currentEvent.b !== EventType.COMMENT && currentEvent.b === event.b) {
                        if (event.b === currentEvent.b) {
                            currentEvent = Nd.K_2(null, currentEvent.c + event.c, currentEvent.b)
                        }
                        continue
                    }
                    if (currentEvent != null) {
                        eventList.add(currentEvent)
                    }
                    currentEvent = event
                }
            }
            // The event still pending after the final pass is added here, since the loop adds an
            // event only when a different one follows it.
            currentEvent?.let { eventList.add(it) }
            return eventList
        }

        @JvmStatic
        fun asTypeProjection(type: v_2): E_2 = E_2(type)

        /**
         * Gives false unless dest lies in src's beam and newDest does not. It then gives true when
         * newDest is not entirely past src in the move direction, or when the move is horizontal.
         * For a vertical move that is entirely past, it compares dest's gap with newDest's
         * far-edge distance. For example, moving up (33) from src top 100 with dest bottom 90 and
         * newDest spanning 40..60: 100 < 60 fails, the gap is 10, the far-edge distance is 60, and
         * 10 < 60 gives true.
         */
        @JvmStatic
        fun isBestCandidate(direction: Int, src: Rect, dest: Rect, newDest: Rect): Boolean {
            val an = isInBeam(direction, src, dest)
            val on = isInBeam(direction, src, newDest)
            if (on || !an) return false
            val notBeyond = when (direction) {
                17 -> src.left < newDest.right
                33 -> src.top < newDest.bottom
                66 -> src.right > newDest.left
                130 -> src.bottom > newDest.top
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            if (notBeyond) {
                return true
            }
            if (direction == 17 || direction == 66) {
                return true
            }
            val gap = getGapInDirection(direction, src, dest)
            val farEdgeDistance = when (direction) {
                17 -> src.left - newDest.left
                33 -> src.top - newDest.top
                66 -> newDest.right - src.right
                130 -> newDest.bottom - src.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // The far-edge distance is floored at 1, so a gap of 0 still wins against a newDest
            // whose far edge is at or behind src's edge.
            return gap < max(1, farEdgeDistance)
        }

        @JvmStatic
        fun isInBeam(direction: Int, rect: Rect, rect2: Rect): Boolean {
            return when (direction) {
                // Shared edges count as overlap. For example, vertical spans 0..10 and 10..20 are
                // in beam for a left or right move.
                17, 66 -> rect2.bottom >= rect.top && rect2.top <= rect.bottom
                33, 130 -> rect2.right >= rect.left && rect2.left <= rect.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun computeContentRect(srcSize: Long, dstSize: Long, contentScale: N5.d_2, alignment: N5.b_2, rotation: Int): L5.h_2 {
            // Returns L5.h_2.e when either size satisfies C.e_2.B. Otherwise rotation must be a
            // multiple of 90, and negative multiples pass because -90 % 90 == 0. The rect is the m
            // value of a new O5.b_2.
            if (!C.e_2.B(srcSize) && !C.e_2.B(dstSize)) {
                require(rotation % 90 == 0) { "rotation must be multiple of 90" }
                return O5.b_2(srcSize, dstSize, contentScale, alignment, rotation).m.getValue() as L5.h_2
            }
            return L5.h_2.e
        }

        @JvmStatic
        fun computeZoomOffset(scale: Float, offset: Long, targetScale: Float, anchor: Long, delta: Long): Long {
            val shifted = L5.g_2.e(L5.g_2.f(-1.0f, L5.g_2.a(scale, offset)), L5.g_2.a(scale, anchor))
            // The rotation angle is fixed at zero degrees.
            val angle = 0.0f * 3.141592653589793 / 180
            // With angle 0 the cosine is 1 and the sine is 0, so for finite parts rotatedX and
            // rotatedY equal shifted's b and c parts.
            val rotatedX = (Math.cos(angle) * L5.g_2.b(shifted) - Math.sin(angle) * L5.g_2.c(shifted)).toFloat()
            val rotatedYPart = Math.sin(angle) * L5.g_2.b(shifted)
            val rotatedY = (Math.cos(angle) * L5.g_2.c(shifted) + rotatedYPart).toFloat()
            return L5.g_2.f(
                -1.0f,
                L5.g_2.f(
                    targetScale,
                    L5.g_2.d(E7.b_2.g(rotatedX, rotatedY), L5.g_2.e(L5.g_2.a(targetScale, anchor), L5.g_2.a(scale, delta)))
                )
            )
        }

        /**
         * Returns, per axis, a pair of offset bounds packed as L5.h_2(horizontal.a, vertical.a,
         * horizontal.b, vertical.b). The content rect is computed for dstSize rotated by C.e_2.R
         * into srcSize, is optionally run through H.o_2.B, and is then multiplied by scale.
         */
        @JvmStatic
        fun computeScaledRect(
            srcSize: Long,
            dstSize: Long,
            contentScale: N5.d_2,
            alignment: N5.b_2,
            rotation: Int,
            scale: Float,
            alignToSource: Boolean
        ): L5.h_2 {
            if (!C.e_2.B(srcSize) && !C.e_2.B(dstSize)) {
                require(rotation % 90 == 0) { "rotation must be multiple of 90" }
                var rect = computeContentRect(srcSize, C.e_2.R(rotation, dstSize), contentScale, alignment, 0)
                if (alignToSource) {
                    rect = H.o_2.B(rect, C.e_2.V(srcSize))
                }
                val left = rect.a * scale
                val top = rect.b * scale
                val right = rect.c * scale
                val bottom = rect.d_3 * scale
                val scaledWidth = ac.b_2.W(right - left)
                // The width comes from the high 32 bits of srcSize and the height from the low 32
                // bits, both read as signed Ints.
                val width = (srcSize shr 32).toInt()
                // Content at least as wide as srcSize yields a range ending at -left. Narrower
                // content collapses both ends to one value chosen by alignment: 0 for s6.a_2.G,
                // -(right - width) for s6.a_2.D, and a centering value otherwise. For example,
                // width 100 with left 0 and right 60 gives (0 - 40 / 2) * -1 = 20.
                val horizontal = if (scaledWidth >= width) {
                    val maxX = left * -1f
                    ec.d_2(Pb.h_2.u((right - width) * -1f, maxX), maxX)
                } else if (s6.a_2.G(alignment)) {
                    ec.d_2(0.0f, 0.0f)
                } else if (s6.a_2.D(alignment)) {
                    val startX = (right - width) * -1f
                    ec.d_2(startX, startX)
                } else {
                    val startX = (left - (width - (right - left)) / 2.0f) * -1f
                    ec.d_2(startX, startX)
                }
                val scaledHeight = ac.b_2.W(bottom - top)
                val height = (0xffffffffL and srcSize).toInt()
                // Works like the horizontal case but uses top and bottom, with s6.a_2.H and
                // s6.a_2.C choosing the alignment.
                val vertical = if (scaledHeight >= height) {
                    val maxY = top * -1f
                    ec.d_2(Pb.h_2.u((bottom - height) * -1f, maxY), maxY)
                } else if (s6.a_2.H(alignment)) {
                    ec.d_2(0.0f, 0.0f)
                } else if (s6.a_2.C(alignment)) {
                    val startY = (bottom - height) * -1f
                    ec.d_2(startY, startY)
                } else {
                    val startY = (top - (height - (bottom - top)) / 2.0f) * -1f
                    ec.d_2(startY, startY)
                }
                return L5.h_2(horizontal.a, vertical.a, horizontal.b, vertical.b)
            }
            return L5.h_2.e
        }

        @JvmStatic
        fun withGraphicsLayer(p: X0.p_2, shape: L_2?): X0.p_2 {
            return androidx.compose.ui.graphics.a_2.b(p, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927)
        }

        @JvmStatic
        fun withGraphicsLayerDefaults(p: X0.p_2): X0.p_2 {
            return androidx.compose.ui.graphics.a_2.b(p, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975)
        }

        /**
         * A null closeable does nothing. Without a cause, a close() failure propagates as is. With
         * a cause, a close() failure goes to R7.u0_2.i together with cause, and nothing is
         * rethrown here, so the caller's original error is not replaced.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable == null) return
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    R7.u0_2.i(cause, closeException)
                }
            }
        }

        /**
         * Checks whether the type has the given constructor or one of its arguments does, recursively.
         */
        @JvmStatic
        fun hasSupertypeMatching(type: v_2, typeConstructor: K_2, set: Set<Any?>?): Boolean {
            // A direct constructor match returns true before any argument is examined.
            if (type.s() == typeConstructor) return true
            val superType = type.s().p() as? i_2
            val declarationTypeParameters = superType?.v()
            type.l().forEachIndexed { index, argument ->
                val classifierParameter = declarationTypeParameters?.let { n_2.F0(it, index) as T_2? }

                // if current argument bounded by a param, don't look deeper
                val isBoundedByGiven = classifierParameter != null && set != null && set.contains(classifierParameter)

                // Arguments whose c() is true are skipped as well. The return inside
                // forEachIndexed is non-local, so the first matching argument ends the whole
                // function with true.
                if (!isBoundedByGiven && !argument.c()) {
                    if (hasSupertypeMatching(argument.b(), typeConstructor, set)) return true
                }
            }
            return false
        }

        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: c5.g_2,
            scale: c5.f_2,
            allowInexactSize: Boolean
        ): Bitmap {
            // Returns the drawable's own bitmap when its config equals the target config and
            // either allowInexactSize is true or ne.a_2.q gives exactly 1.0 for the requested
            // size. A null or HARDWARE config means ARGB_8888. In every other case the drawable is
            // drawn into a new bitmap.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    val original = c5.g_2.c
                    // When size equals c5.g_2.c, the bitmap's own width and height stand in as the
                    // target. Otherwise the target comes from e5.d_2.d applied to each part of
                    // size with scale.
                    if (ne.a_2.q(
                            width, height,
                            if (size == original) bitmap.width else e5.d_2.d(size.a, scale),
                            if (size == original) bitmap.height else e5.d_2.d(size.b, scale),
                            scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            val mutableDrawable = drawable.mutate()
            // The platform reports -1 for a drawable without an intrinsic size. Any width or
            // height of 0 or less falls back to 512.
            var width = (mutableDrawable as? BitmapDrawable)?.bitmap?.width ?: mutableDrawable.intrinsicWidth
            if (width <= 0) {
                width = 512
            }
            var height = (mutableDrawable as? BitmapDrawable)?.bitmap?.height ?: mutableDrawable.intrinsicHeight
            if (height <= 0) {
                height = 512
            }
            val original = c5.g_2.c
            val scalingFactor = ne.a_2.q(
                width, height,
                if (size == original) width else e5.d_2.d(size.a, scale),
                if (size == original) height else e5.d_2.d(size.b, scale),
                scale
            )
            // The bitmap dimensions are the source dimensions times the factor from ne.a_2.q,
            // passed through ac.b_2.V.
            val bitmapWidth = ac.b_2.V(width * scalingFactor)
            val bitmapHeight = ac.b_2.V(scalingFactor * height)
            val newBitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888
                else config
            )
            val bounds = mutableDrawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            // mutate() returns the same Drawable object the caller holds. Its bounds are therefore
            // set to the bitmap size only for draw and restored right after.
            mutableDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutableDrawable.draw(Canvas(newBitmap))
            mutableDrawable.setBounds(left, top, right, bottom)
            return newBitmap
        }

        @JvmStatic
        fun pipeChannels(s: s_2, first: io.ktor.utils.io.o_2, second: io.ktor.utils.io.o_2?) {
            // Passes an Ab.b_2 block over s, first and second to B_2.E with sd.a0_2.a and
            // sd.L_2.b, then hands Ab.c_2(first, second, 0) to g0 on the result.
            B_2.E(sd.a0_2.a, sd.L_2.b, null, Ab.b_2(s, first, second, null), 2).g0(Ab.c_2(first, second, 0))
        }
    }
}
