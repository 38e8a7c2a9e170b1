/*
 * One abstract class serves several unrelated roles, and the constructor chosen decides the role.
 * kind records that role, and the two untyped slots payload and extra hold the role's data. Each
 * helper casts those slots to the types its matching constructor stored, so a helper may only be
 * called on a handler built that way. Receiver handling forms a cycle: registerReceiver always
 * unregisters first, and unregisterReceiver clears the stored receiver. toString and toTextStyle
 * turn header parameters or theme colors into text or a palette.
 */
package prividex

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem
import delegates.ActivityDelegate
import graphics.ColorValue
import http.HeaderParameter
import http.HeaderQuoting
import maps.CompactMap
import menus.CompatMenuItem
import modules.SerialModule
import palette.ColorPalette
import palette.PaletteDefaults
import receivers.EventReceiver
import schema.ElementDescriptor
import text.TextCompare
import theme.ThemeColors
import wrappers.MenuItemWrapper

abstract class BaseHandler {
    abstract fun count(): Int

    abstract fun prepare()

    abstract fun resolveSpans(start: Int): IntArray

    abstract fun computeOffsets(col: Int): IntArray

    var payload: Any? = null // parameters, second palette, config, parent, range buffer, delegate or menu item cache, by kind

    var extra: Any? = null // content, palette, context, serializers module, descriptor or receiver, by kind

    val kind: Int // discriminator for shared logic
    /**
     * Kind 5 holds a header value and its parameters, which findParameter and toString read.
     */
    constructor(content: String, parameters: List<HeaderParameter>) {
        kind = 5
        extra = content
        payload = parameters
    }

    /**
     * Kind 4 keeps the theme colors toTextStyle reads from extra.
     */
    constructor(marker: ThemeColors, snippet: ThemeColors) {
        kind = 4
        extra = marker
        payload = snippet
    }

    /**
     * Kind 3 leaves payload null, so wrapMenuItem creates its cache map on first use and reads the
     * Context back from extra.
     */
    constructor(engine: Context) {
        kind = 3
        extra = engine
    }

    /**
     * Kind 1 handlers are the ones a kind 0 handler must point to, because getSerializersModule
     * reads the module from this extra.
     */
    constructor(serializersModule: SerialModule, config: XmlConfig) {
        kind = 1
        extra = serializersModule
        payload = config
    }

    /**
     * Kind 6 allocates the two-slot array once, and every storeRange call reuses it.
     */
    constructor() {
        kind = 6
        payload = IntArray(2)
    }

    /**
     * The parent handler must be kind 1, because getSerializersModule casts the parent's extra to
     * SerialModule.
     */
    constructor(cramWriter: BaseHandler, xmlDescriptor: ElementDescriptor) {
        kind = 0
        payload = cramWriter
        extra = xmlDescriptor
    }

    /**
     * Kind 2 stores the delegate whose context registers and unregisters receivers, and extra
     * later holds the receiver.
     */
    constructor(vm: ActivityDelegate) {
        kind = 2
        payload = vm
    }

    /**
     * Returns the shared array rather than a copy, so a later call overwrites values a caller
     * still holds. For example, (3, 7) yields [3, 7], while (4, 4) or (-1, 2) returns null and
     * leaves the array untouched.
     */
    fun storeRange(i: Int, j: Int): IntArray? {
        if (i < 0 || j < 0 || i == j) return null
        return (payload as IntArray).also { r: IntArray ->
            r[0] = i
            r[1] = j
        }
    }
    /**
     * A null extra is reported as an uninitialized lateinit text property, and a non-String extra
     * fails the cast.
     */
    fun getText(): String = extra as String?
        ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    fun getSerializersModule(): SerialModule {
        return (payload as BaseHandler).extra as SerialModule
    }

    /**
     * Does nothing when no receiver is stored. The platform throws IllegalArgumentException for a
     * receiver that is not registered, and that exception is ignored here. extra is cleared in
     * every case, so the next registration builds a fresh receiver.
     */
    fun unregisterReceiver() {
        val recv = extra as EventReceiver? ?: return
        try {
            (payload as ActivityDelegate).context.unregisterReceiver(recv)
        } catch (ignored: IllegalArgumentException) {
        }
        extra = null
    }

    /**
     * Scans in order with TextCompare.sameText (passing true) and returns the first match's value,
     * so with duplicate names the earliest one wins. It returns null for an empty list or when no
     * name matches.
     */
    fun findParameter(name: String): String? {
        val list = payload as List<HeaderParameter>
        if (list.isEmpty()) return null
        for (i in list.indices) {
            val header = list[i]
            if (!TextCompare.sameText(header.name, name, true)) continue
            return header.value
        }
        return null
    }
    /**
     * Items that are not CompatMenuItem come back unchanged. Other items are wrapped once, and the
     * wrapper is cached in the map keyed by the item, so repeated calls return the same wrapper.
     */
    fun wrapMenuItem(context: MenuItem): MenuItem {
        if (context !is CompatMenuItem) {
            return context
        }
        var payload = this.payload
        if (payload == null) {
            payload = CompactMap(0)
            this.payload = payload
        }
        payload as CompactMap
        var purse = payload[context]
        if (purse == null) {
            purse = MenuItemWrapper(this.extra as Context, context)
            payload.put(context, purse)
        }

        return purse as MenuItem
    }

    /**
     * For kind 5, the content is joined with "; name=value" pairs, quoting a value when
     * HeaderQuoting.needsQuoting asks for it. For example, "text/html" with charset=utf-8 gives
     * "text/html; charset=utf-8". The capacity estimate counts three separator characters per
     * pair, and added quotes may grow the builder past it. Every other kind uses Any.toString.
     */
    override fun toString(): String = when (kind) {
        5 -> {
            val list = payload as List<HeaderParameter>
            if (list.isEmpty()) this.extra as String
            else {
                val builder = StringBuilder((this.extra as String).length + list.sumOf { it.name.length + it.value.length + 3 })
                builder.append(this.extra as String)
                for (i in list.indices) {
                    val param = list[i]
                    builder.append("; ")
                    builder.append(param.name)
                    builder.append("=")
                    builder.append(if (HeaderQuoting.needsQuoting(param.value)) HeaderQuoting.quote(param.value) else param.value)
                }
                builder.toString()
            }
        }
        else -> super.toString()
    }

    /**
     * Subclasses supply the actions; a filter with no actions makes registerReceiver return
     * without registering.
     */
    abstract fun createIntentFilter(): IntentFilter

    /**
     * Unregisters first so that one receiver is never registered twice, then lazily creates the
     * receiver with this handler as its owner.
     */
    fun registerReceiver() {
        unregisterReceiver()
        val send = createIntentFilter()
        // At this point extra is null from the unregister step, so nothing stays registered.
        if (send.countActions() == 0) return
        if (this.extra as EventReceiver? == null) this.extra = EventReceiver(4, this)

        (payload as ActivityDelegate).context.registerReceiver(
            this.extra as EventReceiver,
            send,
        )
    }

    // Starts from the default palette and overrides each slot with the color set in the theme
    fun toTextStyle(): ColorPalette {
        // Each copyWith call below takes the previous palette and passes one theme color at a
        // different argument position, along with a distinct trailing Int.
        val out = PaletteDefaults.defaultPalette()
        val snippet = this.extra as ThemeColors
        // primary and onPrimary are cast without a null check, so the theme must set them or the
        // cast throws.
        val fontWeight = ColorPalette.copyWith(
            ColorPalette.copyWith(
                out,
                (snippet.primary as ColorValue).value,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                -2,
            ),
            0L,
            (snippet.onPrimary as ColorValue).value,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L,
            -3,
        )
        // primaryContainer is optional; when it is null, the palette so far passes through and
        // that slot keeps its default.
        val textDecoration = snippet.primaryContainer as ColorValue?
        val fontStyle = if (textDecoration != null) {
            ColorPalette.copyWith(
                fontWeight,
                0L, 0L,
                textDecoration.value,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L,
                -5,
            )
        } else {
            fontWeight
        }
        // onPrimaryContainer follows the same optional pattern.
        val textAlign: ColorValue? = snippet.onPrimaryContainer as ColorValue?
        val fontFamily = if (textAlign != null) {
            ColorPalette.copyWith(
                fontStyle,
                0L, 0L, 0L,
                textAlign.value,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L,
                -9,
            )
        } else {
            fontStyle
        }
        // secondary, onSecondary, background, onBackground, surface and onSurface are all
        // required, and each is applied in turn to the previous result.
        val chained = fontFamily
            .let {
                ColorPalette.copyWith(
                    it,
                    0L, 0L, 0L, 0L, 0L,
                    (snippet.secondary as ColorValue).value,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L,
                    -33,
                )
            }
            .let {
                ColorPalette.copyWith(
                    it,
                    0L, 0L, 0L, 0L, 0L, 0L,
                    (snippet.onSecondary as ColorValue).value,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L,
                    -65,
                )
            }
            .let {
                ColorPalette.copyWith(
                    it,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L,
                    (snippet.background as ColorValue).value,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L,
                    -8193,
                )
            }
            .let {
                ColorPalette.copyWith(
                    it,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L,
                    (snippet.onBackground as ColorValue).value,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L,
                    -16385,
                )
            }
            .let {
                ColorPalette.copyWith(
                    it,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L,
                    (snippet.surface as ColorValue).value,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L,
                    -32769,
                )
            }
            .let {
                ColorPalette.copyWith(
                    it,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L,
                    (snippet.onSurface as ColorValue).value,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L,
                    -65537,
                )
            }
        // surfaceVariant and inverseOnSurface are optional again, and each is applied only when
        // present.
        val variantColor = snippet.surfaceVariant as ColorValue?
        val withVariant = if (variantColor != null) {
            ColorPalette.copyWith(
                chained,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L,
                variantColor.value,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L,
                -131073,
            )
        } else {
            chained
        }
        val inverseColor = snippet.inverseOnSurface as ColorValue?
        return if (inverseColor != null) {
            ColorPalette.copyWith(
                withVariant,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L,
                inverseColor.value,
                0L, 0L, 0L, 0L, 0L, 0L, 0L,
                -2097153,
            )
        } else {
            withVariant
        }
    }
}
