/*
 * Defines an abstract renderer base whose companion object holds unrelated static helpers. The
 * Parcel writers frame each value with a header and a length that is filled in after the value is
 * written. The composable functions each take a composer and a changed bitmask, build a dirty
 * mask, then either skip or emit content. Each of them ends by storing a restart lambda built from
 * the original arguments. The rest are standalone utilities for camera lens checks, enum
 * selection, float packing and cube roots, key events and HTTP methods, and getPlayArrowIcon
 * caches the vector it builds in playArrowIcon.
 */
package app.input

import A0.V_2
import E.C_2
import H0.H0_2
import H0.h1_2
import H0.m2_2
import H0.u2_2
import H0.v2_2
import I9.ContentUnavailableRenderer
import W1.t_2
import android.content.Context
import android.media.ImageReader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.room.u_2
import com.google.android.gms.internal.measurement.K1_2
import com.nortavan.core.database.FADatabase_Impl
import java.util.Currency
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.A_2
import l0.a0_2
import app.ui5.q_2
import t1.J_2

/**
 * Concrete subclasses only have to supply screenTitle, because contentFlow already has a getter
 * here.
 */
abstract class FestivalComposables : ContentUnavailableRenderer {
    /**
     * Nothing is stored: each read calls A_2.a.b with the class object of ab.g_2 again.
     */
    override val contentFlow: fc.d_2
        get() = A_2.a.b(ab.g_2::class.java)

    /**
     * Abstract, so each concrete subclass must provide its own title string.
     */
    abstract val screenTitle: String

    companion object {
        /**
         * Cache for getPlayArrowIcon: it stays null until the first call and is then reused by
         * every later call.
         */
        @JvmField
        var playArrowIcon: j1.f_2? = null

        @JvmField
        var cachedVector: j1.f_2? = null

        /**
         * Walks the writer until the target index lies strictly between writer.v and writer.u, or
         * until both writer.v and index are 0. The loop ends only when the calls in its body
         * change writer.v or writer.u enough for that test to pass.
         */
        @JvmStatic
        fun scrollIntoRange(writer: L0.L0_2, applier: L0.f_2, index: Int) {
            while (true) {
                // Re-read on every pass because writer.H() and writer.i() in the body can move it.
                val current = writer.v
                // Example: with v=3 and u=10, index 5 satisfies 3 < 5 < 10, so the else branch
                // returns; index 3 fails (3 <= 3), so the body runs; v=0 with index=0 also returns
                // at once.
                if ((index <= current || index >= writer.u) && (current != 0 || index != 0)) {
                    writer.H()
                    // Read again after writer.H(), so the L0.e_2.o test uses the value left by
                    // that call rather than current.
                    val parent = writer.v
                    // applier.h() runs only for the slots where L0.e_2.o reports true, and
                    // writer.i() runs on every pass regardless.
                    if (L0.e_2.o(writer.b, writer.p(parent))) {
                        applier.h()
                    }
                    writer.i()
                } else {
                    return
                }
            }
        }

        /**
         * In multi mode, first and second are ignored and the result comes only from selection and
         * current. In single mode, a toggle key is chosen from the two candidates and compared
         * with current.
         */
        @JvmStatic
        fun resolveEnumSelection(
            selection: Set<*>,
            first: Enum<*>?,
            second: Enum<*>?,
            current: Enum<*>?,
            single: Boolean
        ): Any? {
            // When current is null, selection goes straight to Mb.n_2.X0; otherwise Mb.I_2.X
            // combines current with selection, and that result passes through Mb.n_2.j1 first.
            if (!single) return Mb.n_2.X0(if (current != null) Mb.n_2.j1(
                Mb.I_2.X(
                    current,
                    selection
                )
            ) else selection)

            // first wins when both candidates are in selection; if neither is present, toggleKey
            // is null.
            val toggleKey = if (selection.contains(first)) first else if (selection.contains(second)) second else null
            // Example: selection holds first and current is second, so the result is null.
            // selection holds only second and current is null, so the result is second. Because ==
            // is used, a null first equals a null toggleKey, so a null first with current ==
            // second also yields null.
            return if (toggleKey == first && current == second) null else (current ?: toggleKey)
        }

        @JvmStatic
        fun boundedValue(
            value: u6.e_2,
            bound: c5.f_2
        ): Int {
            // An instance of c5.a_2 returns its own d whatever bound is; any other value maps
            // bound's ordinal to an extreme.
            return when (value) {
                is c5.a_2 -> value.d
                else -> when (bound.ordinal) {
                    // Ordinal 0 yields the smallest Int and ordinal 1 the largest; any other
                    // ordinal throws A1.f_2.
                    0 -> Int.MIN_VALUE
                    1 -> Int.MAX_VALUE
                    else -> throw A1.f_2(0)
                }
            }
        }

        /**
         * Returns normally when the check passes or is skipped, and throws C_2 when an expected
         * camera group is empty.
         */
        @JvmStatic
        @Throws(C_2::class)
        fun verifyCameraLensFacing(
            context: Context,
            cameraInfo: K1_2,
            availableCamerasSelector: C.r_2?
        ) {
            // Stays null when no selector is given; in that case both feature checks below run
            // without a lens filter.
            val lensFacingInteger: Int? = if (availableCamerasSelector != null) {
                try {
                    // A null lens value from the selector ends the whole method early through the
                    // return inside run, after a log line; nothing is verified.
                    availableCamerasSelector.c()
                        ?: run {
                            ne.a_2.L(
                                "CameraValidator",
                                "No lens facing info in the availableCamerasSelector, don't verify the camera lens facing."
                            )
                            return
                        }
                } catch (e: IllegalStateException) {
                    // An IllegalStateException from the selector is logged with its cause and also
                    // ends verification silently instead of propagating.
                    ne.a_2.u(
                        "CameraValidator",
                        "Cannot get lens facing from the availableCamerasSelector don't verify the camera lens facing.",
                        e
                    )
                    return
                }
            } else {
                null
            }
            // Logged before any feature query, so the device name and lens value appear even when
            // verification later fails.
            ne.a_2.r(
                "CameraValidator",
                "Verifying camera lens facing on " + Build.DEVICE + ", lensFacingInteger: " + lensFacingInteger
            )
            val packageManager = context.packageManager
            try {
                // With a selector, lens value 1 pairs with the android.hardware.camera feature and
                // 0 with android.hardware.camera.front, so only one of the two checks can run;
                // without a selector both may run.
                if (packageManager.hasSystemFeature("android.hardware.camera")
                    && (availableCamerasSelector == null || lensFacingInteger == 1)
                ) {
                    // The camera list from cameraInfo.d1() is filtered through C.r_2.c; only
                    // whether anything remains matters.
                    val iterator = C.r_2.c.b(cameraInfo.d1()).iterator()
                    if (!iterator.hasNext()) {
                        throw IllegalArgumentException("No available camera can be found")
                    }
                    // The element is taken and discarded; the check is for existence only.
                    iterator.next()
                }
                if (packageManager.hasSystemFeature("android.hardware.camera.front")
                    && (availableCamerasSelector == null || lensFacingInteger == 0)
                ) {
                    // Same existence test as above, but the list is filtered through C.r_2.b for
                    // the front-camera feature.
                    val iterator = C.r_2.b.b(cameraInfo.d1()).iterator()
                    if (!iterator.hasNext()) {
                        throw IllegalArgumentException("No available camera can be found")
                    }
                    iterator.next()
                }
            } catch (e: IllegalArgumentException) {
                // Catches the empty-list exceptions above and any IllegalArgumentException raised
                // inside the filtering calls, logs the full camera list and wraps the exception as
                // the cause of C_2.
                ne.a_2.t(
                    "CameraValidator",
                    "Camera LensFacing verification failed, existing cameras: " + cameraInfo.d1()
                )
                throw C_2(
                    "Expected camera missing from device.",
                    e
                )
            }
        }

        /**
         * A null value writes nothing, not even a header, so a reader sees the field as absent;
         * this holds for every nullable field writer below.
         */
        @JvmStatic
        fun writeBundleField(dest: Parcel, field: Int, value: Bundle?) {
            if (value == null) return
            // Every field writer brackets its payload between beginObjectHeader and
            // finishObjectHeader on the same parcel, and start must be kept for the second call.
            val start = beginObjectHeader(dest, field)
            dest.writeBundle(value)
            finishObjectHeader(dest, start)
        }

        @JvmStatic
        fun writeBinderField(dest: Parcel, field: Int, value: IBinder?) {
            if (value == null) return
            val start = beginObjectHeader(dest, field)
            dest.writeStrongBinder(value)
            finishObjectHeader(dest, start)
        }

        @JvmStatic
        fun writeIntArrayField(dest: Parcel, field: Int, value: IntArray?) {
            if (value == null) return
            val start = beginObjectHeader(dest, field)
            dest.writeIntArray(value)
            finishObjectHeader(dest, start)
        }

        @JvmStatic
        fun writeParcelableField(
            dest: Parcel,
            field: Int,
            value: Parcelable?,
            flags: Int
        ) {
            if (value == null) return
            val start = beginObjectHeader(dest, field)
            value.writeToParcel(dest, flags)
            finishObjectHeader(dest, start)
        }

        @JvmStatic
        fun writeStringField(dest: Parcel, field: Int, value: String?) {
            if (value == null) return
            val start = beginObjectHeader(dest, field)
            dest.writeString(value)
            finishObjectHeader(dest, start)
        }

        @JvmStatic
        fun writeStringListField(dest: Parcel, field: Int, value: List<String?>?) {
            if (value == null) return
            val start = beginObjectHeader(dest, field)
            dest.writeStringList(value)
            finishObjectHeader(dest, start)
        }

        /**
         * Layout: header, element count, then for each element either a single 0 for null or a
         * length int followed by the element's bytes.
         */
        @JvmStatic
        fun writeParcelableArrayField(
            dest: Parcel,
            field: Int,
            value: Array<Parcelable?>?,
            flags: Int
        ) {
            if (value == null) return
            val start = beginObjectHeader(dest, field)
            // The count includes null entries, so a reader reads exactly size slots.
            val size = value.size
            dest.writeInt(size)
            for (element in value) {
                if (element == null) {
                    dest.writeInt(0)
                } else {
                    // Position of the length slot, remembered so it can be overwritten once the
                    // element's size is known.
                    val lengthPos = dest.dataPosition()
                    // The 1 is a placeholder: below, it is replaced by the byte length of the
                    // element's payload.
                    dest.writeInt(1)
                    val contentStart = dest.dataPosition()
                    element.writeToParcel(dest, flags)
                    val end = dest.dataPosition()
                    // Example: contentStart 40 and end 64 put 24 into the slot at lengthPos, and
                    // the position then returns to 64 so the next element appends after this one.
                    dest.setDataPosition(lengthPos)
                    dest.writeInt(end - contentStart)
                    dest.setDataPosition(end)
                }
            }
            finishObjectHeader(dest, start)
        }

        /**
         * Same framing as writeParcelableArrayField, but every element is written with flags 0
         * regardless of the caller.
         */
        @JvmStatic
        fun writeParcelableListField(dest: Parcel, field: Int, value: List<Parcelable?>?) {
            if (value == null) return
            val start = beginObjectHeader(dest, field)
            val size = value.size
            dest.writeInt(size)
            for (element in value) {
                if (element == null) {
                    dest.writeInt(0)
                } else {
                    val lengthPos = dest.dataPosition()
                    dest.writeInt(1)
                    val contentStart = dest.dataPosition()
                    element.writeToParcel(dest, 0)
                    val end = dest.dataPosition()
                    dest.setDataPosition(lengthPos)
                    dest.writeInt(end - contentStart)
                    dest.setDataPosition(end)
                }
            }
            finishObjectHeader(dest, start)
        }

        /**
         * Writes a field header with a zero length placeholder and returns the position where the data starts.
         */
        @JvmStatic
        fun beginObjectHeader(dest: Parcel, field: Int): Int {
            // The upper 16 bits are set to 0xFFFF and field stays in the lower 16, e.g. field 3
            // gives 0xFFFF0003. Bits of field above 16 disappear into the ones, so ids must fit in
            // 16 bits.
            dest.writeInt(field or -0x10000)
            // The length placeholder; it is exactly 4 bytes before the returned position, which
            // finishObjectHeader relies on.
            dest.writeInt(0)
            return dest.dataPosition()
        }

        /**
         * Fills in the length placeholder written by [beginObjectHeader].
         */
        @JvmStatic
        fun finishObjectHeader(dest: Parcel, start: Int) {
            // Example: start 8 and a 12-byte payload give end 20; 12 is written at position 4 and
            // the position is moved back to 20 so later writes append.
            val end = dest.dataPosition()
            dest.setDataPosition(start - 4)
            dest.writeInt(end - start)
            dest.setDataPosition(end)
        }

        /**
         * Packs two 16-bit values into one int with first in the low half and second in the high
         * half.
         */
        @JvmStatic
        fun writeIntPair(dest: Parcel, first: Int, second: Int) {
            // Example: first 5 and second 4 give 0x00040005; a first value wider than 16 bits
            // would OR into second's half.
            dest.writeInt(first or (second shl 16))
        }

        /**
         * Shows the theme dialog when [showThemeDialog] is true on Android 12 (API 31) and later.
         *
         * @param showThemeDialog Whether the dialog is currently visible.
         * @param theme The theme passed on when the composition restarts.
         * @param onClick Callback handed to the dialog content.
         * @param onDismissRequest Callback invoked when the dialog is dismissed.
         */
        @JvmStatic
        fun ThemePickerDialog(
            showThemeDialog: Boolean,
            theme: I9.i_2,
            onClick: Yb.a_2,
            onDismissRequest: Yb.a_2,
            composer: L0.r_2,
            changed: Int
        ) {
            // The group key number is passed unchanged to composer.Y and has no other use here.
            composer.Y(-1933843025)
            // Each checked parameter contributes a low or a high value in its own bit slot: 2 or
            // 4, 128 or 256, and 1024 or 2048. theme is never checked, so only its bits from
            // changed count.
            val dirty = changed or (if (composer.g(showThemeDialog)) 4 else 2) or
                    (if (composer.h(onClick)) 256 else 128) or
                    (if (composer.h(onDismissRequest)) 2048 else 1024)
            // 0x483 selects those three slots plus bit 0; 1154 is 2 + 128 + 1024, so the body is
            // skipped only when every checked parameter gave its low value and composer.A() is
            // true.
            if ((dirty and 0x483) == 1154 && composer.A()) {
                composer.P()
            } else if (showThemeDialog && Build.VERSION.SDK_INT >= 31) {
                // The dialog uses the theme from the I9.k.a composition local rather than the
                // theme parameter, which only goes into the restart lambda.
                val currentTheme = composer.k(I9.k.a) as I9.i_2
                val sheetState = H0_2.f(null, composer, 0, 3)
                val rememberedScope = composer.L()
                // The scope is taken from the stored slot value, or created through d.l.i when the
                // slot holds the empty marker L0.n_2.a.
                val scope = ((if (rememberedScope === L0.n_2.a) d.l.i(
                    L0.e_2.D(composer),
                    composer
                ) else rememberedScope) as L0.z_2).a
                val shape = o0.c_2.c(0)
                // Below API 31, or when showThemeDialog is false, nothing is emitted here but the
                // restart lambda is still registered.
                H0_2.a(
                    onDismissRequest,
                    null,
                    sheetState,
                    0f,
                    null,
                    currentTheme.l().p,
                    0L,
                    0f,
                    0L,
                    null,
                    Xa.b0_2(shape, 2),
                    null,
                    T0.b_2.c(36164348, composer, Ma.i_2(currentTheme, onClick, scope, sheetState)),
                    composer,
                    ((dirty shr 9) and 0xe) or 0x30000000,
                    2522
                )
            }
            // The restart lambda receives the original changed, not dirty, so a rerun computes its
            // own mask from scratch.
            val scopeUpdate = composer.t()
            if (scopeUpdate != null) {
                scopeUpdate.d = g9.a_2(showThemeDialog, theme, onClick, onDismissRequest, changed, 1)
            }
        }

        /**
         * Displays the authentication action buttons for email and password, a logo, and a back action.
         *
         * @param onEmailPressed Called when the user presses the email sign-in button.
         * @param onPasswordPressed Called when the user presses the password sign-in button.
         * @param onBackPressed Called when the back button is pressed.
         */
        @JvmStatic
        fun AuthButtonsContent(
            onEmailPressed: Yb.a_2,
            onPasswordPressed: Yb.a_2,
            onBackPressed: Yb.a_2,
            composer: L0.r_2,
            changed: Int
        ) {
            composer.Y(-639984404)
            // Slots 2/4, 16/32 and 128/256 belong to the three callbacks in order; 0x93 masks them
            // with bit 0, and 146 equals 2 + 16 + 128.
            val dirty = changed or (if (composer.h(onEmailPressed)) 4 else 2) or
                    (if (composer.h(onPasswordPressed)) 32 else 16) or
                    (if (composer.h(onBackPressed)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.A()) {
                composer.P()
            } else {
                // Three layout nodes are opened below: an outer box, a column inside it and an
                // inner column for the buttons. Each is closed by its own composer.r(true), so
                // adding or removing nodes means keeping those calls balanced.
                val modifier = X0.m_2.a
                val spacing = 24f
                val padded = androidx.compose.foundation.layout.a_2.k(modifier, spacing, 12f)
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val scrollModifier = s6.a_2.V(padded.m(fillMaxSize), s6.a_2.M(composer))
                val boxPolicy = o0.r_2.e(X0.b_2.a, false)
                val boxKey = composer.P
                val boxLocals = composer.m()
                val boxModifier = X0.a_2.d(composer, scrollModifier)
                val nodeFactory = v1.i_2.b
                // Every node follows the same order: start, create through composer.l when
                // composer.O is set or call composer.j0 otherwise, then set measure policy,
                // locals, compound key and modifier.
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
                val setCompoundKey = v1.i_2.i
                // The compound key is written only for a new node or when the stored value differs
                // from boxKey, which avoids rewriting an unchanged key.
                if (composer.O || composer.L() != boxKey) {
                    d.l.w(boxKey, composer, boxKey, setCompoundKey)
                }
                val setModifier = v1.i_2.c
                L0.e_2.Y(composer, setModifier, boxModifier)
                val centerHorizontally = X0.b_2.n
                val columnPolicy = o0.x_2.a(o0.l.c, centerHorizontally, composer, 48)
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
                    d.l.w(columnKey, composer, columnKey, setCompoundKey)
                }
                L0.e_2.Y(composer, setModifier, columnModifier)
                // A 48-unit spacer sits above the logo inside the outer column.
                o0.c_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, 48f))
                // The logo resource comes from the pa.f_2.b composition local; a null result
                // simply leaves the logo out.
                val logoRes = (composer.k(pa.f_2.b) as pa.c_2).b()
                // This group is opened whether or not a logo exists, and the composer.r(false)
                // after the if closes it in both cases.
                composer.W(609779238)
                if (logoRes != null) {
                    val painter = ac.b_2.P(logoRes, composer)
                    // 20 and 100 are passed as a size pair to both c_2.d and c_2.n, bounding the
                    // logo on both calls.
                    val minSize = 20f
                    val maxSize = 100f
                    qe.e_2.c(
                        painter,
                        "Brand",
                        androidx.compose.foundation.layout.a_2.d(
                            androidx.compose.foundation.layout.c_2.n(
                                androidx.compose.foundation.layout.c_2.d(modifier, minSize, maxSize),
                                minSize,
                                maxSize
                            ), 1f, false
                        ),
                        null,
                        t1.j_2.c,
                        0f,
                        null,
                        composer,
                        25008,
                        104
                    )
                }
                composer.r(false)
                val sectionSpacing = 40f
                // Only the 40-unit value is passed as padding for this column; 13 is the flags
                // argument of that call.
                val buttonsPadding = androidx.compose.foundation.layout.a_2.n(modifier, 0f, sectionSpacing, 0f, 0f, 13)
                // Children of this column are separated by the same 24-unit spacing used for the
                // outer padding.
                val buttonsPolicy = o0.x_2.a(o0.l.g(spacing), centerHorizontally, composer, 54)
                val buttonsKey = composer.P
                val buttonsLocals = composer.m()
                val buttonsModifier = X0.a_2.d(composer, buttonsPadding)
                composer.a0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                L0.e_2.Y(composer, setMeasurePolicy, buttonsPolicy)
                L0.e_2.Y(composer, setLocals, buttonsLocals)
                if (composer.O || composer.L() != buttonsKey) {
                    d.l.w(buttonsKey, composer, buttonsKey, setCompoundKey)
                }
                L0.e_2.Y(composer, setModifier, buttonsModifier)
                // The first heading takes its style from field f of the v2_2.a composition local;
                // the second text below passes null and keeps the callee's default.
                m2_2.b(
                    ee.d_2.a0(
                        2131952208,
                        composer
                    ),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    (composer.k(v2_2.a) as u2_2).f,
                    composer,
                    0,
                    0,
                    65534
                )
                m2_2.b(
                    ee.d_2.a0(
                        2131952207,
                        composer
                    ), null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                // dirty and 0xe hands the email callback's own slot, 2 or 4, to the button.
                p7.h_2.a(
                    onEmailPressed,
                    null,
                    false,
                    la.b_2.a,
                    composer,
                    (dirty and 0xe) or 0xc00,
                    6
                )
                // Shifting by 3 moves the password callback's 16 or 32 down to 2 or 4.
                p7.h_2.a(
                    onPasswordPressed,
                    null,
                    false,
                    la.b_2.b,
                    composer,
                    ((dirty shr 3) and 0xe) or 0xc00,
                    6
                )
                // Closes the buttons column; the 40-unit spacer then goes into the outer column,
                // which is closed at the next composer.r(true).
                composer.r(true)
                o0.c_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, sectionSpacing))
                composer.r(true)
                // The back button is emitted after the outer column has closed, so it sits in the
                // box beside the column, not inside it; 256 shifted right by 6 gives its slot
                // value 4.
                p0.m_2.a(
                    onBackPressed,
                    null,
                    composer,
                    (dirty shr 6) and 0xe,
                    2
                )
                // Closes the outer box, the last of the three nodes opened above.
                composer.r(true)
            }
            val scopeUpdate = composer.t()
            if (scopeUpdate != null) {
                scopeUpdate.d = Ha.n_2(onEmailPressed, onPasswordPressed, onBackPressed, changed, 9)
            }
        }

        /**
         * Display an image from the given URI with the app's image loader.
         *
         * @param uri The URI of the image to load.
         * @param modifier Modifier applied to the image layout.
         * @param options Passed on to the image composable.
         */
        @JvmStatic
        fun UriImageContent(
            uri: Uri?,
            modifier: X0.p_2?,
            options: C5.a_2?,
            composer: L0.r_2,
            changed: Int
        ) {
            // Crop-style scaling and alignment are fixed here; callers can only change uri,
            // modifier and options.
            val contentScale = t1.j_2.d
            composer.Y(-501700595)
            // There is no dirty check or skip path, so every run rebuilds the loader and calls the
            // image composable.
            val alignment = X0.b_2.e
            val context = (composer.k(AndroidCompositionLocals_androidKt.b) as
                Context)
            // A loader is fetched through Q4.a_2.a from the Context composition local on every
            // run.
            val imageLoader = Q4.a_2.a(context)
            // The mask clears bits 10 to 12 and the top bits; the shift moves the remaining
            // parameter slots three bits up to match the callee's parameter order.
            val shifted = (0x8fffe3ff.toInt() and changed) shl 3
            k7.b_2.d(
                uri,
                imageLoader,
                modifier,
                alignment,
                contentScale,
                options,
                composer,
                (changed and 0x70) or 0x208 or (shifted and 0x1c00) or (0x70000 and shifted) or
                        (0x380000 and shifted) or (0x1c00000 and shifted) or (0xe000000 and shifted) or
                        (shifted and 0x70000000),
                384
            )
            val scopeUpdate = composer.t()
            if (scopeUpdate != null) {
                scopeUpdate.d = A0.a_2(uri, modifier, options, changed, 1)
            }
        }

        /**
         * Packs two floats into one Long, the first in the high 32 bits.
         */
        @JvmStatic
        fun packFloatPair(first: Float, second: Float): Long {
            // Raw bits are used so the value, including its sign and NaN payload, survives
            // unchanged.
            val i0 = first.toRawBits().toLong()
            val i1 = second.toRawBits().toLong()
            // The mask stops sign extension: second = -1f has bits 0xBF800000, which toLong turns
            // into 0xFFFFFFFFBF800000. With first = 1f the result is 0x3F800000BF800000.
            return (i0 shl 32) or (i1 and 0xFFFF_FFFFL)
        }

        /**
         * A new Q1.c_2(1f, 1f) is built on every read; it is not cached.
         */
        @JvmStatic
        val DefaultScale: Q1.c_2
            get() = Q1.c_2(1f, 1f)

        /**
         * Renders a clickable row for [item] with its price formatted in [currency].
         *
         * @param item The entry containing price and name.
         * @param currency The currency used to format the price.
         * @param onItemClick Callback invoked when the row is clicked.
         */
        @JvmStatic
        fun PriceListItem(
            item: t9.l,
            currency: Currency?,
            onItemClick: Yb.k,
            composer: L0.r_2,
            changed: Int
        ) {
            composer.Y(95681840)
            // Slots 2/4, 16/32 and 128/256 track item, currency and onItemClick; 146 is 2 + 16 +
            // 128.
            val dirty = changed or (if (composer.h(item)) 4 else 2) or
                    (if (composer.h(currency)) 32 else 16) or
                    (if (composer.h(onItemClick)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.A()) {
                composer.P()
            } else {
                val theme = composer.k(I9.k.a) as I9.i_2
                // The renderer comes from the registry in the L9.b_2.a composition local. When
                // there is no registry or no entry for Wa.f_2, Wa.d_2(1) is used.
                val registry = composer.k(L9.b_2.a) as L9.c_2?
                val renderer: ContentUnavailableRenderer =
                    registry?.a(A_2.a.b(Wa.f_2::class.java)) ?: Wa.d_2(1)
                // The text is derived on every run from the item's d_3 and the currency; currency
                // may be null and is passed through as is.
                val priceText = p0.b_2.g(item.d_3, currency)
                val modifier = X0.m_2.a
                val indication = h1_2.b(7, 0L)
                composer.W(-443442189)
                val rememberedSource = composer.L()
                val emptyMarker = L0.n_2.a
                // Stored once in the slot and reused, so the same interaction source survives
                // reruns.
                val interactionSource =
                    (if (rememberedSource === emptyMarker) d.l.u(composer) else rememberedSource) as n0.m_2
                composer.r(false)
                composer.W(-443440312)
                // 0x380 covers the onItemClick slot, so 256 means the callback changed; the lambda
                // is also rebuilt whenever composer.h(item) reports true.
                val invalid = ((dirty and 0x380) == 256) or composer.h(item)
                var rememberedClick = composer.L()
                if (invalid || rememberedClick === emptyMarker) {
                    // The stored lambda captures both the callback and the item, which is why
                    // either of them invalidates it.
                    rememberedClick = Ed.h_2(onItemClick, 5, item)
                    composer.g0(rememberedClick)
                }
                val clickAction = rememberedClick as Yb.a_2
                composer.r(false)
                val clickable = androidx.compose.foundation.a_2.d(
                    modifier,
                    interactionSource,
                    indication,
                    false,
                    null,
                    clickAction,
                    28
                )
                val content = T0.b_2.c(-1211167016, composer, Ca.l(item, 4, theme))
                val name = item.b
                // item.b becomes the row name; the clickable modifier and the content lambda go to
                // the renderer together with the price text.
                renderer.render(Wa.f_2(name, priceText, clickable, content), composer, 0)
            }
            val scopeUpdate = composer.t()
            if (scopeUpdate != null) {
                scopeUpdate.d = Ha.n_2(item, currency, onItemClick, changed, 1)
            }
        }

        /**
         * Shows [keys] through the shared list content, or its empty state when the list is empty.
         */
        @JvmStatic
        fun AreaList(
            keys: ArrayList<*>,
            modifier: X0.m_2?,
            composer: L0.r_2,
            changed: Int
        ) {
            // In the built branch the caller's modifier is replaced by X0.m_2.a, so the argument
            // only reaches the restart lambda when the body is skipped.
            var resolvedModifier = modifier
            val listScaffold = i9.i_2.a
            composer.Y(-1500208698)
            // OR-ing 0x30 fills the modifier slot, so only bit 16 of it survives 0x93. Skipping
            // therefore needs keys to give 2 and changed to carry 128, since 146 is 2 + 16 + 128.
            if ((((if (composer.h(keys)) 4 else 2) or changed or 0x30) and 0x93) == 146 && composer.A()) {
                composer.P()
            } else {
                resolvedModifier = X0.m_2.a
                composer.W(-732913388)
                var rememberedState = composer.L()
                val emptyMarker = L0.n_2.a
                if (rememberedState === emptyMarker) {
                    // The state is created once, starting from O9.a_2(null, 7), and survives
                    // reruns through the slot.
                    rememberedState = L0.e_2.R(O9.a_2(null, 7), L0.W_2.f)
                    composer.g0(rememberedState)
                }
                val uiState = rememberedState as L0.d0_2
                composer.r(false)
                val rememberedScope = composer.L()
                val scope = ((if (rememberedScope === emptyMarker) d.l.i(
                    L0.e_2.D(composer),
                    composer
                ) else rememberedScope) as L0.z_2).a
                val isEmpty = keys.isEmpty()
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val alignment = X0.b_2.a
                // The two branches open groups with different keys, and both wrap listScaffold in
                // a box aligned by X0.b_2.a.
                if (!isEmpty) {
                    composer.W(-1245308046)
                    val effectKey = Lb.A_2.a
                    composer.W(-732906952)
                    // The effect lambda is rebuilt when the scope or the keys list changes, so it
                    // always captures the current list and state holder.
                    val invalid = composer.h(scope) or composer.h(keys)
                    var rememberedEffect = composer.L()
                    if (invalid || rememberedEffect === emptyMarker) {
                        rememberedEffect = Ca.v_2(scope, keys, uiState, 2)
                        composer.g0(rememberedEffect)
                    }
                    val effect = rememberedEffect as Yb.k
                    composer.r(false)
                    // Lb.A_2.a is the same key on every run; the effect is given the lambda
                    // remembered above.
                    L0.e_2.c(effectKey, effect, composer)
                    val measurePolicy = o0.r_2.e(alignment, false)
                    val compoundKey = composer.P
                    val localMap = composer.m()
                    val materialized = X0.a_2.d(composer, resolvedModifier)
                    val nodeFactory = v1.i_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    L0.e_2.Y(composer, v1.i_2.f, measurePolicy)
                    L0.e_2.Y(composer, v1.i_2.e, localMap)
                    val setCompoundKey = v1.i_2.i
                    if (composer.O || composer.L() != compoundKey) {
                        d.l.w(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    L0.e_2.Y(composer, v1.i_2.c, materialized)
                    // The scaffold draws whatever the effect has put into uiState; before that it
                    // sees the initial state.
                    listScaffold.invoke(boxScope, uiState.value as O9.a_2, composer, 390)
                    // The two calls close the box node and then the branch's group, in that order.
                    composer.r(true)
                    composer.r(false)
                } else {
                    composer.W(-1243902134)
                    val measurePolicy = o0.r_2.e(alignment, false)
                    val compoundKey = composer.P
                    val localMap = composer.m()
                    val materialized = X0.a_2.d(composer, resolvedModifier)
                    val nodeFactory = v1.i_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    L0.e_2.Y(composer, v1.i_2.f, measurePolicy)
                    L0.e_2.Y(composer, v1.i_2.e, localMap)
                    val setCompoundKey = v1.i_2.i
                    if (composer.O || composer.L() != compoundKey) {
                        d.l.w(compoundKey, composer, compoundKey, setCompoundKey)
                    }
                    L0.e_2.Y(composer, v1.i_2.c, materialized)
                    // With no keys no effect runs, and the scaffold gets a fixed O9.a_2(false,
                    // true, null) instead of the remembered state.
                    listScaffold.invoke(boxScope, O9.a_2(false, true, null), composer, 390)
                    composer.r(true)
                    composer.r(false)
                }
            }
            val scopeUpdate = composer.t()
            if (scopeUpdate != null) {
                scopeUpdate.d = F9.l(keys, resolvedModifier, changed)
            }
        }

        /**
         * Displays the day with id [dayId], loaded from the database, as a list, and an empty state
         * once loading has finished without entries.
         *
         * @param repository Source of the database access object.
         * @param dayId The identifier of the day to display.
         * @param daoFactory Provides the icon shown in the empty state.
         * @param onAreaClick Callback handed to the list content.
         */
        @JvmStatic
        fun DayDetailContent(
            repository: Fa.m_2,
            dayId: Int,
            daoFactory: I9.j_2?,
            onAreaClick: Yb.o_2,
            composer: L0.r_2,
            changed: Int
        ) {
            composer.Y(1593355935)
            // Slots 2/4, 16/32, 128/256 and 1024/2048 track repository, dayId, daoFactory and
            // onAreaClick; 1170 is 2 + 16 + 128 + 1024.
            val dirty = changed or (if (composer.h(repository)) 4 else 2) or
                    (if (composer.d(dayId)) 32 else 16) or
                    (if (composer.h(daoFactory)) 256 else 128) or
                    (if (composer.h(onAreaClick)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.A()) {
                composer.P()
            } else {
                val theme = composer.k(I9.k.a) as I9.i_2
                val dao = repository.e.a as com.google.android.gms.internal.measurement.c_2
                // The query holds one argument, and dayId is bound at index 1; it is rebuilt on
                // each run that is not skipped.
                val query = u_2.e(1, "SELECT * FROM days WHERE id = ?")
                query.L(1, dayId.toLong())
                // Every table the query result depends on is listed here and passed with the query
                // and the database to androidx.room.h_2.a to build dayFlow.
                val tables = arrayOf(
                    "areas", "days", "performancesJunction", "artists", "favorites", "scheduled",
                    "performances", "areasJunction"
                )
                val callable = s9.o_2(dao, query, 0)
                val dayFlow = androidx.room.h_2.a(dao.b as FADatabase_Impl, tables, callable)
                // dayState starts as null and only becomes a list once dayFlow, passed through
                // Aa.c_2, emits.
                val dayState = L0.e_2.x(Aa.c_2(dayFlow, 1), null, null, composer, 48, 2)
                composer.W(-1893523176)
                var rememberedLoaded = composer.L()
                val emptyMarker = L0.n_2.a
                if (rememberedLoaded === emptyMarker) {
                    // The state starts false; the only code that receives it is the Ha.g_2 effect
                    // below.
                    rememberedLoaded = L0.e_2.R(false, L0.W_2.f)
                    composer.g0(rememberedLoaded)
                }
                val loadedState = rememberedLoaded as L0.d0_2
                composer.r(false)
                val days = dayState.value as List<*>?
                composer.W(-1893520969)
                var rememberedEffect = composer.L()
                if (rememberedEffect === emptyMarker) {
                    // Created once; L0.e_2.g gets days as its key, so the lambda is paired with
                    // the current list each run.
                    rememberedEffect = Ha.g_2(loadedState, null)
                    composer.g0(rememberedEffect)
                }
                val loadEffect = rememberedEffect as Yb.n_2
                composer.r(false)
                L0.e_2.g(composer, loadEffect, days)
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val measurePolicy = o0.r_2.e(X0.b_2.a, false)
                val compoundKey = composer.P
                val localMap = composer.m()
                val materialized = X0.a_2.d(composer, fillMaxSize)
                val nodeFactory = v1.i_2.b
                composer.a0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.j0()
                }
                L0.e_2.Y(composer, v1.i_2.f, measurePolicy)
                L0.e_2.Y(composer, v1.i_2.e, localMap)
                val setCompoundKey = v1.i_2.i
                if (composer.O || composer.L() != compoundKey) {
                    d.l.w(compoundKey, composer, compoundKey, setCompoundKey)
                }
                L0.e_2.Y(composer, v1.i_2.c, materialized)
                composer.W(1992656765)
                // Nothing is listed while dayState is null, so the list and the empty state never
                // show at the same time as a pending load.
                if (dayState.value != null) {
                    composer.W(1992659173)
                    // The lambda is rebuilt when dayState changes, the dayId slot holds 32, the
                    // onAreaClick slot holds 2048, or the theme changes. daoFactory is not a key.
                    val invalid = composer.f(dayState) or ((dirty and 0x70) == 32) or
                            ((dirty and 0x1c00) == 2048) or composer.h(theme)
                    var rememberedList = composer.L()
                    if (invalid || rememberedList === emptyMarker) {
                        rememberedList = Ha.e_2(dayState, dayId, onAreaClick, theme)
                        composer.g0(rememberedList)
                    }
                    val listContent = rememberedList as Yb.k
                    composer.r(false)
                    p0.b_2.a(fillMaxSize, null, null, null, null, null, false, listContent, composer, 6, 254)
                }
                composer.r(false)
                composer.W(1992672909)
                if (dayState.value != null) {
                    val loadedDays = dayState.value as List<*>
                    // The empty state needs both an empty list and loadedState set to true; an
                    // empty list alone shows nothing.
                    if (loadedDays.isEmpty() && loadedState.value as Boolean) {
                        val reflection = A_2.a
                        val emptyIcon: i1.b_2
                        // The icon is picked in order: an Int resource from daoFactory, else a
                        // vector from daoFactory, else a fixed drawable resource. Example: a null
                        // daoFactory goes straight to the fixed drawable.
                        if (daoFactory != null && daoFactory.a(reflection.b(Int::class.javaObjectType)) != null) {
                            emptyIcon = ac.b_2.P(
                                (A0.m_2.g(
                                    composer,
                                    1992678127,
                                    reflection,
                                    Int::class.javaObjectType,
                                    daoFactory
                                ) as Number).toInt(), composer
                            )
                            // A0.m_2.g is given a key number like the W call in the fallback
                            // branch, and each branch ends by closing one group with
                            // composer.r(false).
                            composer.r(false)
                        } else if (daoFactory != null && daoFactory.a(reflection.b(j1.f_2::class.java)) != null) {
                            emptyIcon = j1.b_2.g(
                                A0.m_2.g(composer, 1992682446, reflection, j1.f_2::class.java, daoFactory) as j1.f_2,
                                composer
                            )
                            composer.r(false)
                        } else {
                            composer.W(1992687165)
                            emptyIcon = ac.b_2.P(2131231028, composer)
                            composer.r(false)
                        }
                        // The title and message come from two string resources; the icon chosen
                        // above is the only part that varies.
                        Pb.h_2.e(
                            null,
                            emptyIcon,
                            ee.d_2.a0(2131952176, composer),
                            ee.d_2.a0(2131952175, composer),
                            null,
                            composer,
                            0,
                            17
                        )
                    }
                }
                // Closes the group opened before the empty-state check; the composer.r(true) that
                // follows closes the fill-size box node.
                composer.r(false)
                composer.r(true)
            }
            val scopeUpdate = composer.t()
            if (scopeUpdate != null) {
                scopeUpdate.d = Ha.f_2(repository, dayId, daoFactory, onAreaClick, changed, 0)
            }
        }

        /**
         * Creates a collection serializer for elements handled by [elementSerializer].
         */
        @JvmStatic
        fun collectionSerializer(elementSerializer: Ed.d_2): Id.d_2 {
            return Id.d_2(elementSerializer, 0)
        }

        /**
         * Adapts a serializer so it can represent nullable values.
         *
         * If the serializer's descriptor is already nullable it is returned unchanged.
         *
         * @return a serializer that also accepts null values.
         */
        @JvmStatic
        fun Ed.d_2.wrapSerializer(): Ed.d_2 {
            // Returns the same instance when a().i() is true, so wrapping an already nullable
            // serializer a second time adds no layer.
            if (this.a().i()) return this
            return Id.W_2(this)
        }

        /**
         * Renders an action row with [title] and optional icons through the registered renderer.
         *
         * @param item The data shown by the row.
         * @param index The row index.
         * @param title The text displayed by the row.
         * @param iconState Optional icon; defaults to `null` when bit 0x10 of [defaults] is set.
         * @param trailingIcon Optional trailing icon.
         * @param action Callback invoked when the row is clicked.
         */
        @JvmStatic
        fun ActionRow(
            item: Ia.b_2?,
            index: Int,
            title: String,
            iconState: I9.j_2?,
            trailingIcon: I9.j_2?,
            action: Yb.a_2,
            composer: L0.r_2,
            changed: Int,
            defaults: Int
        ) {
            var icon = iconState
            composer.Y(1748689565)
            // Only title, the fourth slot, iconState, trailingIcon and action are checked, so item
            // and index count only through their bits in changed.
            var dirty = (if (composer.f(title)) 256 else 128) or changed
            // Bit 8 of defaults marks the fourth slot as defaulted and fills bits 0xc00; otherwise
            // composer.f(null) decides its value only when changed left the slot empty.
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(null)) 2048 else 1024)
            }
            val iconDefaulted = defaults and 0x10
            // Bit 0x10 of defaults fills the icon slot with 0x6000; otherwise bit 0x8000 of
            // changed picks whether composer.h or composer.f checks iconState.
            val withIcon = if (iconDefaulted != 0) {
                dirty or 0x6000
            } else {
                dirty or (if (if ((0x8000 and changed) == 0) composer.f(iconState) else composer.h(iconState)) 16384 else 8192)
            }
            val allDirty = withIcon or (if (composer.h(trailingIcon)) 131072 else 65536) or
                    (if (composer.h(action)) 1048576 else 524288)
            // 599186 is 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288, the low value in every slot
            // that 0x92493 selects.
            if ((allDirty and 0x92493) == 599186 && composer.A()) {
                composer.P()
            } else {
                // The reset happens only in the built branch, yet icon is what the restart lambda
                // receives, together with defaults.
                if (iconDefaulted != 0) {
                    icon = null
                }
                // The registry is looked up under La.d_2; when there is no registry or no entry,
                // F6.B_2(22) renders the row.
                val registry = composer.k(L9.b_2.a) as L9.c_2?
                val renderer: ContentUnavailableRenderer =
                    registry?.a(A_2.a.b(La.d_2::class.java)) ?: F6.B_2(22)
                val modifier = X0.m_2.a
                composer.W(-1074011022)
                val rememberedSource = composer.L()
                val interactionSource =
                    (if (rememberedSource === L0.n_2.a) d.l.u(composer) else rememberedSource) as n0.m_2
                composer.r(false)
                val clickable = androidx.compose.foundation.a_2.d(
                    modifier,
                    interactionSource,
                    h1_2.b(
                        7,
                        0L
                    ),
                    false,
                    null,
                    action,
                    28
                )
                // The sixth constructor argument is always null here, and the 8 passed after
                // composer is a fixed flag value.
                renderer.render(
                    La.d_2(
                        item,
                        clickable,
                        index,
                        icon,
                        title,
                        null,
                        trailingIcon
                    ), composer, 8
                )
            }
            val scopeUpdate = composer.t()
            if (scopeUpdate != null) {
                scopeUpdate.d = Ja.a_2(item, index, title, icon, trailingIcon, action, changed, defaults)
            }
        }

        /**
         * Awaits Main-pass pointer events until one passes the checks below, then returns its first change.
         */
        @JvmStatic
        suspend fun awaitMainThreadResult(scope: p1.B_2): Any? {
            while (true) {
                // Events are read one at a time from the Main pass; the loop only ends by
                // returning an accepted change.
                val event = scope.a(p1.i_2.Main) as p1.h_2
                // Events with neither bit of 0x42 in c are dropped; for example, c = 0x02 is
                // examined while c = 0x01 is skipped.
                if ((event.c and 0x42) != 0) {
                    val changes = event.a as List<*>
                    var accepted = true
                    for (index in 0 until changes.size) {
                        val change = changes[index] as q_2
                        // A single change that fails is enough to reject the whole event and wait
                        // for the next one.
                        if (change.b() || change.h || !change.d) {
                            accepted = false
                            break
                        }
                    }
                    if (accepted) {
                        // Only the first change is returned, although every change in the event
                        // had to pass.
                        return changes[0]
                    }
                }
            }
        }

        /**
         * Runs the request in a child job that is cancelled together with the caller's job, and awaits its result.
         */
        @JvmStatic
        suspend fun runInScope(
            client: ib.g_2,
            request: pb.f_2
        ): Any? {
            // The new job is built from request.e, and the request context adds it and hb.h_2.a to
            // client.g.
            val requestJob = sd.j0_2(request.e)
            val newContext = client.g.plus(requestJob).plus(hb.h_2.a)
            // When the caller's context has no job, no link is made and the request job is not
            // tied to the caller at all.
            val callerJob = coroutineContext.get(sd.g0_2.a) as sd.h0_2?
            if (callerJob != null) {
                // The handler is registered on the caller's job and wraps the request job; the
                // returned handle goes to the request job through hb.j_2, so each side holds a
                // reference to the other.
                val handle = callerJob.u0(true, true, hb.k(requestJob, 0))
                requestJob.g0(hb.j_2(handle, 0))
            }
            // The block hb.b_2(client, request, null) runs in the linked context plus hb.i_2, and
            // deferred.s() suspends until its result.
            val deferred = sd.B_2.f(client, newContext.plus(hb.i_2(newContext)), hb.b_2(client, request, null), 2)
            return deferred.s()
        }

        @JvmStatic
        fun bindMeasurables(
            state: t_2,
            measurables: List<J_2>
        ) {
            // Each measurable gets a layout id, which is used to find its entry in state; ids with
            // no entry are skipped without error.
            for (measurable in measurables) {
                var layoutId = androidx.compose.ui.layout.a_2.a(measurable)
                if (layoutId == null) {
                    measurable.u()
                    // Measurables without an id all fall back to the id built by W1.k(0).
                    layoutId = W1.k(0)
                }
                state.a(layoutId)?.let {
                    // The entry's J is set to the measurable, and so is g0 on its K when K is not
                    // null.
                    it.J = measurable
                    it.K?.g0 = measurable
                }
                measurable.u()
            }
        }

        @JvmStatic
        fun checkScrollConstraints(
            constraints: Long,
            orientation: a0_2?
        ) {
            // Any orientation other than Vertical, null included, takes the bound from Q1.a_2.i,
            // and the horizontal message applies.
            val axis = if (orientation == a0_2.Vertical) Q1.a_2.h(constraints) else Q1.a_2.i(
                constraints
            )
            when {
                // Int.MAX_VALUE in the chosen bound is treated as an unbounded constraint; finite
                // values fall through and the function returns normally.
                axis == Int.MAX_VALUE && orientation == a0_2.Vertical -> throw IllegalStateException(
                    "Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. " +
                            "One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). " +
                            "If you want to add a header before the list of items please add a header as a separate item() before " +
                            "the main items() inside the LazyColumn scope. " +
                            "There are could be other reasons for this to happen: your ComposeView was added into a " +
                            "LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a " +
                            "custom layout. Please try to remove the source of infinite constraints in the hierarchy above " +
                            "the scrolling container."
                )
                axis == Int.MAX_VALUE -> throw IllegalStateException(
                    "Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. " +
                            "One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). " +
                            "If you want to add a header before the list of items please add a header as a separate item() before " +
                            "the main items() inside the LazyRow scope. " +
                            "There are could be other reasons for this to happen: your ComposeView was added into a " +
                            "LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a " +
                            "custom layout. Please try to remove the source of infinite constraints in the hierarchy above " +
                            "the scrolling container."
                )
            }
        }

        @JvmStatic
        fun createImageReader(
            width: Int,
            height: Int,
            format: Int,
            maxImages: Int
        ): V_2 {
            // The reader is created with the given arguments unchanged and wrapped directly in
            // V_2.
            return V_2(
                ImageReader.newInstance(
                    width,
                    height,
                    format,
                    maxImages
                )
            )
        }

        /**
         * Approximates the cube root of [x] from a bit-level estimate refined by two Newton steps.
         */
        @JvmStatic
        fun approximateCubeRoot(x: Float): Float {
            // Integer division by 3 on the raw bits gives a first estimate; the mask keeps the low
            // 33 bits of the sign-extended value.
            val bits = ((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
            val y = Float.fromBits(bits)
            // Each line is one Newton step for y^3 = x, equal to (2y + x / y^2) / 3. Example: x =
            // 8 and y = 2 stay at 2, since 8 / 4 = 2.
            val y1 = y - (y - x / (y * y)) * 0.33333334f
            return y1 - (y1 - x / (y1 * y1)) * 0.33333334f
        }

        @JvmStatic
        fun getKeyActionType(keyEvent: KeyEvent): Int {
            // Example: ACTION_DOWN maps to 2 and ACTION_UP to 1; any other action, such as
            // ACTION_MULTIPLE, maps to 0.
            return when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> 2
                KeyEvent.ACTION_UP -> 1
                else -> 0
            }
        }

        @JvmStatic
        fun getKeyId(event: KeyEvent): Long {
            return ee.d_2.c(event.keyCode)
        }

        @JvmStatic
        fun requiresBody(method: String): Boolean {
            // The comparison is case-sensitive, so only the exact strings GET and HEAD return
            // false; "get" in lower case returns true.
            return !method.equals("GET") && !method.equals("HEAD")
        }

        /**
         * Vector icon representing a play arrow.
         *
         * Creates a 24x24 vector with a filled play-arrow shape and caches the generated vector for reuse.
         *
         * @return The cached vector containing the play arrow icon.
         */
        @JvmStatic
        fun getPlayArrowIcon(): j1.f_2 {
            // Returns the cached vector when one exists, so the path below is built only on the
            // first call.
            playArrowIcon?.let { return it }
            // The builder describes a 24 by 24 icon with a 24 by 24 viewport.
            val builder = j1.e_2("Filled.PlayArrow", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val fill = e1.O_2(e1.r_2.b)
            // Four path commands are added; the 32 is only the starting capacity of the list.
            val pathData = ArrayList<Any>(32)
            pathData.add(j1.n_2(8f, 5f))
            pathData.add(j1.z_2(14f))
            pathData.add(j1.u_2(11f, -7f))
            pathData.add(j1.j_2.c)
            j1.e_2.b(builder, pathData, fill, 1f, 1f, 1f, 2, 1f)
            // The result is stored before it is returned, so later calls take the early return.
            return builder.c().also { playArrowIcon = it }
        }

        /**
         * Retrieve a localized string resource value from the composition's current context.
         *
         * @param id The string resource ID to load.
         * @return The localized string for the given resource ID.
         */
        @JvmStatic
        fun getStringResource(id: Int, composer: L0.r_2): String {
            composer.k(AndroidCompositionLocals_androidKt.a)
            // The string comes from the Context composition local's resources; an unknown id makes
            // getString throw Resources.NotFoundException.
            return (composer.k(AndroidCompositionLocals_androidKt.b) as Context).resources.getString(id)
        }

        /**
         * Linearly interpolates between two float values.
         *
         * @param start The starting value.
         * @param end The ending value.
         * @param t The interpolation factor; 0 yields `start`, 1 yields `end`.
         * @return The interpolated value between `start` and `end`.
         */
        @JvmStatic
        fun lerpFloat(
            start: Float,
            end: Float,
            t: Float
        ): Float {
            // t is not clamped, so values outside 0..1 extrapolate. Example: start 10, end 20 and
            // t 0.25 give 7.5 + 5 = 12.5, while t = 2 gives 30.
            return start * (1 - t) + end * t
        }
    }
}
