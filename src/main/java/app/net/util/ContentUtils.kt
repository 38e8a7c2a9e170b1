/*
 * Holds two composable UI functions and a set of standalone helpers. Each composable takes a
 * composer plus a `changed` bit mask, builds a `dirty` mask from it, and reads and writes composer
 * slots in a fixed order. ProfileAvatar resolves an icon and tint, keeps a painter, colour filter
 * and composition in slots, and hands them to an image call with a themed border.
 * PasswordRequestScreen nests two layout nodes holding texts, a button and a back handler. The
 * helpers check arguments, change ASCII case, read charsets, pick a camera id, and keep single
 * static caches in H.o_2.c and z0.b_2.h.
 */
package app.net.util

import E1.F_2
import H0.m2_2
import H0.u2_2
import H0.v2_2
import L0.q0_2
import L0.w_2
import android.hardware.camera2.CameraCharacteristics
import androidx.compose.foundation.BorderModifierNodeElement
import e1.O_2
import j1.D_2
import j1.L_2
import j1.N_2
import java.nio.charset.Charset
import java.util.Locale
import o0.x_2
import w1.g0_2

@Suppress("unused")
object ContentUtils {

    /**
     * Shows `model` through R4.p_2.b inside a bordered, shaped box, with `painter` passed as the
     * fallback in two argument slots. When the else branch below runs, `icon` and `tint` are
     * replaced by the cached person vector and a theme colour, so any non-default values passed in
     * are ignored.
     */
    fun ProfileAvatar(model: Any?, icon: j1.f_2?, tint: Long, composer: L0.r_2, changed: Int) {
        composer.Y(1000525708)
        // Bit 1 or 2 records the model check (2 when composer.h(model) is false, 4 when true), and
        // 0x90 always sets bits 4 and 7. For example, changed=0 with h false gives 0x92, which is
        // 146.
        val dirty = changed or (if (composer.h(model)) 4 else 2) or 0x90
        var resolvedIcon = icon
        var resolvedTint = tint
        // The mask 0x93 keeps bits 0, 1, 4 and 7. Since bits 4 and 7 are always set, the test
        // comes down to bit 0 of `changed` being clear and bit 1 being set, for example 0x92 and
        // 0x93 = 146.
        if ((dirty and 0x93) == 146 && composer.A()) {
            composer.P()
        } else {
            composer.R()
            val innerDirty: Int
            if ((changed and 1) != 0 && !composer.z()) {
                composer.P()
                // Clearing bits 4 to 9 leaves only the low model flags, for example 0x92 becomes
                // 0x02. Both branches do this before the flags are forwarded.
                innerDirty = dirty and 0x3f0.inv()
            } else {
                // Builds the rounded person icon once and caches it in H.o_2.c
                var personIcon = H.o_2.c
                if (personIcon == null) {
                    val builder = j1.e_2("Rounded.Person", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    L_2.a
                    val fill = O_2(e1.r_2.b)
                    val path = q0_2(1)
                    path.q(12.0f, 12.0f)
                    path.k(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
                    path.t(-1.79f, -4.0f, -4.0f, -4.0f)
                    path.t(-4.0f, 1.79f, -4.0f, 4.0f)
                    path.t(1.79f, 4.0f, 4.0f, 4.0f)
                    path.i()
                    path.q(12.0f, 14.0f)
                    path.k(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                    path.w(1.0f)
                    path.k(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                    path.n(14.0f)
                    path.k(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                    path.w(-1.0f)
                    path.k(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                    path.i()
                    j1.e_2.b(builder, path.b, fill, 1.0f, 1.0f, 1.0f, 2, 1.0f)
                    personIcon = builder.c()
                    H.o_2.c = personIcon
                }
                resolvedIcon = personIcon
                // Tint from the theme colours, switched to the alternate palette when ne.a_2.C is false
                val colors = (composer.k(pa.f_2.b) as pa.c_2).d()
                composer.W(598878969)
                var themeTint = (colors.b as I0.r_2).n as e1.r_2?
                val alternateColors = colors.c as I0.r_2?
                if (alternateColors != null) {
                    if (!ne.a_2.C(composer)) {
                        themeTint = alternateColors.n as e1.r_2?
                    }
                } else if (alternateColors != null) {
                    themeTint = null
                }
                composer.r(false)
                // Falls back to e1.r_2.n when the selected palette entry is null.
                resolvedTint = if (themeTint != null) themeTint.a else e1.r_2.n
                innerDirty = dirty and 0x3f0.inv()
            }
            composer.s()
            // On the branch that keeps the caller's values, a null `icon` makes this `!!` throw
            // NullPointerException.
            val vector = resolvedIcon!!
            val defaultWidth = vector.b
            val content = T0.b_2.c(-317966107, composer, Xa.z_2(3, vector))
            val density = composer.k(g0_2.f) as Q1.b_2
            // Converts the vector's width and height through the current density, read from
            // g0_2.f, to get the painter size.
            val size = E7.b_2.k(density.a0(defaultWidth), density.a0(vector.c))
            val viewportWidth = vector.d_3
            // A NaN viewport width or height falls back to the matching dimension of `size`, read
            // through d1.f_2.d or d1.f_2.b.
            val viewportWidthValue = if (viewportWidth.isNaN()) d1.f_2.d(size) else viewportWidth
            val viewportHeight = vector.e
            val viewportSize = E7.b_2.k(viewportWidthValue, if (viewportHeight.isNaN()) d1.f_2.b(size) else viewportHeight)
            val tintChanged = composer.e(resolvedTint)
            val blendMode = vector.h
            val colorFilterChanged = tintChanged or composer.d(blendMode)
            var colorFilterSlot = composer.L()
            val empty = L0.n_2.a
            // The filter is rebuilt only when the tint or blend mode check reports a change, or
            // when the slot still holds the empty marker L0.n_2.a. Otherwise the stored filter is
            // read back.
            if (colorFilterChanged || colorFilterSlot === empty) {
                // No colour filter for the tint value 16L
                if (resolvedTint != 16L) {
                    colorFilterSlot = e1.k(resolvedTint, blendMode, e1.l.a.a(resolvedTint, blendMode))
                } else {
                    colorFilterSlot = null
                }
                composer.g0(colorFilterSlot)
            }
            val colorFilter = colorFilterSlot as e1.k?
            composer.W(-1837510348)
            // The painter is created only the first time the slot is empty. Later passes reuse the
            // same N_2 and refresh its size, viewport, filter and vector fields through j1.b_2.d.
            var painterSlot = composer.L()
            if (painterSlot === empty) {
                painterSlot = N_2(j1.c_2())
                composer.g0(painterSlot)
            }
            val painter = painterSlot as N_2
            j1.b_2.d(painter, size, viewportSize, vector.a, colorFilter, vector.i)
            val context = L0.e_2.T(composer)
            val viewportChanged = composer.c(viewportWidth) or composer.c(viewportHeight)
            var compositionSlot = composer.L()
            // Content is set again only when the viewport width or height check reports a change,
            // or on first use.
            if (viewportChanged || compositionSlot === empty) {
                // Reuses the painter's composition unless it was disposed
                var composition = painter.h
                if (composition != null && !composition.f()) {
                    compositionSlot = composition
                } else {
                    val applier = D_2(painter.g.b)
                    composition = w_2(context, applier)
                    compositionSlot = composition
                }
                val vectorContent = j1.O_2(content, viewportSize)
                composition.g(T0.a_2(true, -824421385, vectorContent))
                composer.g0(compositionSlot)
            }
            // Assigned on every pass, so the painter always points at the composition held in the
            // slot.
            painter.h = compositionSlot as L0.s_2?
            composer.r(false)
            val contentScale = t1.j_2.b
            // Size arguments 60f, 100f and 1.0f are applied first, then a background of e1.r_2.b
            // with shape v0.e_2.a. The 5f border and the final shape call further down wrap this
            // result.
            val sizedModifier = androidx.compose.foundation.layout.a_2.d(
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.a_2.n(X0.m_2.a, 0.0f, 60f, 0.0f, 0.0f, 13), 100f
                ), 1.0f, false
            )
            val backgroundColor = e1.r_2.b
            val shape = v0.e_2.a
            val backgroundModifier = androidx.compose.foundation.a_2.a(sizedModifier, backgroundColor, shape)
            val borderWidth = 5f
            val borderColors = (composer.k(pa.f_2.b) as pa.c_2).d()
            composer.W(-2093296261)
            // Resolved the same way as the tint, but from field `m` instead of `n`. It also falls
            // back to e1.r_2.n when the palette entry is null.
            var borderThemeColor = (borderColors.b as I0.r_2).m as e1.r_2?
            val alternateBorderColors = borderColors.c as I0.r_2?
            if (alternateBorderColors != null) {
                if (!ne.a_2.C(composer)) {
                    borderThemeColor = alternateBorderColors.m as e1.r_2?
                }
            } else if (alternateBorderColors != null) {
                borderThemeColor = null
            }
            composer.r(false)
            val borderColor = if (borderThemeColor != null) borderThemeColor.a else e1.r_2.n
            val borderBrush = O_2(borderColor)
            // `(innerDirty and 0xe)` forwards only the model's change bits 1 to 3, combined with
            // fixed flags 0x41030.
            R4.p_2.b(
                model, null,
                u6.e_2.u(
                    androidx.compose.foundation.layout.a_2.j(
                        backgroundModifier.m(BorderModifierNodeElement(borderWidth, borderBrush, shape)),
                        borderWidth
                    ), shape
                ),
                painter, null, painter, null, null, contentScale, 0.0f, 0, composer,
                (innerDirty and 0xe) or 0x41030, 6, 64464
            )
        }
        val scope = composer.t()
        if (scope != null) {
            // Captures the resolved icon and tint together with the original `changed`, so this
            // stored callback repeats the call with the resolved values.
            scope.d = ra.d_2(model, resolvedIcon, resolvedTint, changed)
        }
    }

    /**
     * Loading only affects the button, which is enabled while `loading` is false. Both callbacks
     * are passed through without being wrapped.
     */
    fun PasswordRequestScreen(
        loading: Boolean,
        onPasswordRequestPressed: Yb.a_2,
        onBackPressed: Yb.a_2,
        composer: L0.r_2,
        changed: Int
    ) {
        composer.Y(-2086660262)
        // Each parameter takes two bits: `loading` uses 4 or 2, the request callback 32 or 16, and
        // the back callback 256 or 128. When every check is false and `changed` is 0, this gives
        // 2|16|128 = 146.
        val dirty = changed or (if (composer.g(loading)) 4 else 2) or
            (if (composer.h(onPasswordRequestPressed)) 32 else 16) or
            (if (composer.h(onBackPressed)) 256 else 128)
        // Equal to 146 only when bit 0 is clear and the "else" bit 2, 16 and 128 is set for every
        // parameter.
        if ((dirty and 0x93) == 146 && composer.A()) {
            composer.P()
        } else {
            val modifier = X0.m_2.a
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val spacing = 24f
            // The outer node's modifier starts from a 24f/0f call on the fill-size modifier,
            // followed by a 12f argument in the second position.
            val boxModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.a_2.k(fillMaxSize, spacing, 0f),
                0.0f, 12f, 0.0f, 0.0f, 13
            )
            val boxPolicy = o0.r_2.e(X0.b_2.a, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.m()
            val boxMaterialized = X0.a_2.d(composer, boxModifier)
            val nodeConstructor = v1.i_2.b
            composer.a0()
            // When composer.O is set, the node is created with nodeConstructor; otherwise
            // composer.j0() is called. The measure policy, locals, key hash and modifier setters
            // then run in that order.
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = v1.i_2.f
            L0.e_2.Y(composer, setMeasurePolicy, boxPolicy)
            val setLocals = v1.i_2.e
            L0.e_2.Y(composer, setLocals, boxLocals)
            val setKeyHash = v1.i_2.i
            // The key-hash setter runs only when composer.O is set or the stored slot differs from
            // the current key hash.
            if (composer.O || composer.L() != boxKeyHash) {
                d.l.w(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = v1.i_2.c
            L0.e_2.Y(composer, setModifier, boxMaterialized)
            val centerHorizontally = X0.b_2.n
            // The column uses 24f arrangement spacing, horizontal centring, and flags 54.
            val columnPolicy = x_2.a(o0.l.g(spacing), centerHorizontally, composer, 54)
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = X0.a_2.d(composer, modifier)
            composer.a0()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.j0()
            }
            L0.e_2.Y(composer, setMeasurePolicy, columnPolicy)
            L0.e_2.Y(composer, setLocals, columnLocals)
            if (composer.O || composer.L() != columnKeyHash) {
                d.l.w(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            L0.e_2.Y(composer, setModifier, columnMaterialized)
            o0.c_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, 40f))
            m2_2.b(
                ee.d_2.a0(2131951706, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.k(v2_2.a) as u2_2).f, composer, 0, 0, 65534
            )
            m2_2.b(
                ee.d_2.a0(2131951705, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 0, 0, 131070
            )
            // `(dirty shr 3) and 0xe` moves the request callback's bits 4 to 6 down to bits 1 to
            // 3.
            p7.h_2.a(onPasswordRequestPressed, null, !loading, qa.e_2.a, composer, ((dirty shr 3) and 0xe) or 0xc00, 2)
            composer.r(true)
            // `(dirty shr 6) and 0xe` does the same for the back callback's bits 7 to 9. This call
            // sits between the two composer.r(true) calls.
            p0.m_2.a(onBackPressed, null, composer, (dirty shr 6) and 0xe, 2)
            composer.r(true)
        }
        val scope = composer.t()
        if (scope != null) {
            scope.d = Ja.b_2(loading, onPasswordRequestPressed, onBackPressed, changed, 4)
        }
    }

    fun ub.g_2.charset(): Charset? {
        val name = F("charset") ?: return null
        // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException, both
        // subclasses of IllegalArgumentException. So a malformed or unknown name returns null, as
        // does a missing parameter.
        return try { Charset.forName(name) } catch (e: IllegalArgumentException) { null }
    }

    /**
     * A null message becomes the text "null" through Kotlin's nullable toString.
     */
    fun checkArgumentWithMessage(str: String?, condition: Boolean) = if (!condition) throw IllegalArgumentException(str.toString()) else Unit
    fun checkArgument(condition: Boolean) = if (!condition) throw IllegalArgumentException() else Unit
    fun checkInRange(name: String?, i: Int, start: Int, end: Int) {
        // Both bounds are inclusive. For example, name "x", i=11 and range [0, 10] throws "x is
        // out of range of [0, 10] (too high)".
        if (i < start) throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%s, %s] (too low)", name, start, end))
        if (i > end) throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%s, %s] (too high)", name, start, end))
    }
    fun checkNotNegative(i: Int) = if (i < 0) throw IllegalArgumentException() else Unit
    fun checkNotNullWithName(str: String?, obj: Any?) = if (obj == null) throw NullPointerException(str.toString()) else Unit
    /**
     * Unlike the two helpers above, this passes `str` unchanged, so a null message stays null.
     */
    fun checkStateWithMessage(str: String?, condition: Boolean) = if (!condition) throw IllegalStateException(str) else Unit

    @Throws(w.e_2::class)
    fun findCameraIdByFacing(cameraManager: w.h_2, num: Int?, list: List<String>): String? {
        var result: String? = null
        if (num == null) return null
        // Returns null unless both ids "0" and "1" are listed. It also returns null for any `num`
        // other than 0 or 1.
        if (list.contains("0") && list.contains("1")) {
            if (num == 1) {
                // LENS_FACING 1 is LENS_FACING_BACK and 0 is LENS_FACING_FRONT. With num=1, "1" is
                // returned only when camera "0" reports back. With num=0, "0" is returned only
                // when camera "1" reports front.
                if ((cameraManager.a("0").a(CameraCharacteristics.LENS_FACING) as Int) == 1) result = "1"
            } else if (num == 0 && (cameraManager.a("1").a(CameraCharacteristics.LENS_FACING) as Int) == 0) {
                result = "0"
            }
        }
        return result
    }

    fun String.equalsIgnoreCaseAscii(str: String): Boolean {
        if (this === str) return true
        if (length != str.length) return false
        for (i in indices) {
            val charAt = this[i]
            val charAt2 = str[i]
            if (charAt != charAt2) {
                val c2 = ((charAt.code or 32) - 97).toChar()
                if (c2 >= '\u001a' || c2 != ((charAt2.code or 32) - 97).toChar()) return false
            }
        }
        return true
    }

    /**
     * Checks the receiver first, then the single static z0.b_2.h. A match needs the same
     * layoutDirection and resolver instances, an equal style, and equal density.b() values.
     */
    fun z0.b_2?.obtainCached(layoutDirection: Q1.k, style: E1.L_2, density: Q1.b_2, resolver: J1.n_2): z0.b_2 {
        if (this != null && layoutDirection === this.a && style == this.b && density.b() == this.c.b() && resolver === this.d) {
            return this
        }
        val cached = z0.b_2.h
        if (cached != null && layoutDirection === cached.a && style == cached.b && density.b() == cached.c.b() && resolver === cached.d) {
            return cached
        }
        // Builds the style with F_2.k for this direction and replaces the single shared cache
        // entry. Switching between two configurations therefore creates a new object on every
        // switch.
        val created = z0.b_2(layoutDirection, F_2.k(style, layoutDirection), density, resolver)
        z0.b_2.h = created
        return created
    }

    fun lb.b_2.addSerializationConverter(contentType: ub.g_2, format: Ed.o_2) {
        val converter = xb.j_2(format)
        // The exact content type ub.d_2.d uses the shared matcher lb.j_2.a. Any other type gets
        // its own matcher built from that content type.
        val matcher: ub.h_2 = if (contentType == ub.d_2.d) lb.j_2.a else com.google.firebase.messaging.t_2(contentType)
        b.add(lb.a_2(converter, contentType, matcher))
    }

    fun String.toAsciiLowerCase(): String {
        var result: String? = null
        for (i in indices) {
            val c1 = this[i]
            // Copies the string only once an 'A' to 'Z' character is found, and converts only from
            // that index on. Non-ASCII letters stay unchanged, for example "abÇD" becomes "abÇd".
            if (c1 in 'A'..'Z') {
                val cs = toCharArray()
                for (j in i until cs.size) {
                    val ch = cs[j]
                    if (ch in 'A'..'Z') cs[j] = (ch.code xor 32).toChar()
                }
                result = String(cs)
                break
            }
        }
        // With no ASCII uppercase letters, the same instance is returned.
        if (result == null) return this
        return result
    }

    /**
     * Mirrors toAsciiLowerCase: XOR 32 turns 'a' to 'z' into 'A' to 'Z', the copy starts at the
     * first lowercase ASCII letter, and an unchanged string is returned as the same instance.
     */
    fun String.toAsciiUpperCase(): String {
        var result: String? = null
        for (i in indices) {
            val c1 = this[i]
            if (c1 in 'a'..'z') {
                val cs = toCharArray()
                for (j in i until cs.size) {
                    val ch = cs[j]
                    if (ch in 'a'..'z') cs[j] = (ch.code xor 32).toChar()
                }
                result = String(cs)
                break
            }
        }
        if (result == null) return this
        return result
    }

    /**
     * Adds a charset parameter only when `d` equals "text" ignoring case. Locale.ROOT keeps the
     * comparison free of locale rules such as Turkish dotted I.
     */
    fun ub.g_2.withCharsetIfText(charset: Charset): ub.g_2 = if (d.lowercase(Locale.ROOT) == "text") K("charset", Gb.a_2.d(charset)) else this
}
