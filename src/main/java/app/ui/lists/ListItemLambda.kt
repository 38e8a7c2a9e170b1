/*
 * Provides item content taking scope, index, composer and flags, with the kind choosing among
 * attribution text, price, merchandise and review rows, and a fallback that renders a navigation
 * entry. Kinds 0 to 3 first combine the caller flags with composer checks on the scope and index
 * into a dirty value, and skip through composer.P() when the mask test matches and composer.A() is
 * true. Items is always read by index, so every index passed in must lie within that list. The
 * meaning of inlineClasses and callback depends on the kind.
 */
package app.ui.lists

import A0.U_2
import A0.y_2

import E1.C_2

import L0.a1_2
import L0.d0_2
import L0.r_2

import android.content.Context

import androidx.compose.ui.platform.LocalContext

import app.database.entities.Experience
import app.database.entities.Merchandise
import app.database.entities.Review
import app.contentunavailable.ContentUnavailableSpec
import app.screens2.MappingFunction
import app.ui.merchandise.MerchandiseListItem
import app.ui.prices.PriceListItem
import app.ui.reviews.ReviewListItem

import com.mapbox.maps.plugin.attribution.Attribution
import com.nortavan.core.content.objects.FAEvent

import java.util.Currency
import java.util.Locale

import w0.T_2

class ListItemLambda(
    items: Any?,
    inlineClasses: Any?,
    callback: Any?,
    kind: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    @JvmField
    val kind: Int
    @JvmField
    val items: Any?
    @JvmField
    val inlineClasses: Any?
    @JvmField
    val callback: Any?

    init {
        this.kind = kind
        this.items = items
        this.callback = callback
        this.inlineClasses = inlineClasses
    }

    /**
     * Fixes kind 0, with list as items, the host as inlineClasses and function1 as callback.
     */
    constructor(
        list: List<*>,
        obj: MapAttributionHost,
        i: Int,
        function1: Function1<*, *>
    ) : this(list, obj, function1, 0)

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?) {
        when (kind) {
            0 -> {
                val scope = obj as androidx.compose.foundation.lazy.a_2
                val intValue = (obj2 as Number).toInt()
                val composer = obj3 as r_2
                val intValue2 = (obj4 as Number).toInt()
                // If the caller's flags leave the scope bits (0xe) unset, they are filled from
                // composer.f(scope): 4 when it returns true, and 2 otherwise. The index bits
                // (0x70) are filled the same way with 32 or 16 from composer.d.
                var dirty = if ((intValue2 and 0xe) == 0) {
                    (if (composer.f(scope)) 4 else 2) or intValue2
                } else {
                    intValue2
                }
                if ((intValue2 and 0x70) == 0) {
                    dirty = dirty or (if (composer.d(intValue)) 32 else 16)
                }
                // Skip when nothing this item reads has changed.
                if ((dirty and 0x2db) == 146 && composer.A()) {
                    composer.P()
                } else {
                    val attribution = (items as List<*>)[intValue] as Attribution
                    composer.X(-506865988)
                    val builder = E1.c_2()
                    val fontSize = E7.b_2.K(13)
                    // An empty url selects the first resource id and any other url selects the
                    // second.
                    val colorRes =
                        if (attribution.url.length == 0) 2131100240 else 2131100239
                    val context = composer.k(LocalContext) as Context
                    val color = A1.a_2.a.a(context, colorRes)
                    val letterSpacing = Q1.m_2.c
                    val background = e1.r_2.n
                    // A color equal to 16L falls back to P1.j_2.a instead of being wrapped in
                    // P1.c_2.
                    val foreground: P1.l = if (color != 16L) P1.c_2(color) else P1.j_2.a
                    val styleIndex = builder.g(
                        C_2(
                            foreground, fontSize, null, null, null, null, null, letterSpacing,
                            null, null, null, background, null, null, null
                        )
                    )
                    // The index returned by builder.g is passed to builder.e in the finally block,
                    // so that call still runs if uppercasing or appending throws.
                    try {
                        // Locale.ROOT makes the uppercasing independent of the device locale, so
                        // for example a Turkish locale does not change how "i" is converted.
                        val name = attribution.title.uppercase(Locale.ROOT)
                        builder.c(name)
                    } finally {
                        builder.e(styleIndex)
                    }
                    val text = builder.h()
                    composer.r(false)
                    val modifier =
                        androidx.compose.foundation.layout.c_2.p(
                            androidx.compose.foundation.lazy.a_2.a(
                                scope,
                                androidx.compose.foundation.layout.a_2.k(X0.m_2.a, 24, 4)
                            )
                        )
                    // Kind 0 requires callback to be a Function1; it is passed on with the
                    // attribution through y_2.
                    val onClick = callback as Function1<Any?, Unit>

                    T_2.c(
                        text,
                        modifier,
                        null,
                        false,
                        0,
                        0,
                        null,
                        y_2(onClick, 5, attribution),
                        composer,
                        0
                    )
                }
            }

            1 -> {
                // Kinds 1 to 3 use the narrower masks 6 and 0x30 with the same fill values as kind
                // 0, and skip when the 0x93 mask equals 146.
                val scope = obj as q0.j_2
                val intValue2 = (obj2 as Number).toInt()
                val composer = obj3 as r_2
                val intValue3 = (obj4 as Number).toInt()
                var dirty = if ((intValue3 and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or intValue3
                } else {
                    intValue3
                }
                if ((intValue3 and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(intValue2)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.A()) {
                    composer.P()
                } else {
                    val price =
                        (items as List<*>)[intValue2] as Experience

                    // Each W call in this branch is matched by one r(false) below, in nesting
                    // order.
                    composer.W(-683280512)
                    composer.W(2056169574)
                    val onSelect = callback as Function1<Any?, Unit>
                    val changed = composer.f(onSelect)
                    var x: Any? = composer.L()
                    // Reuse the remembered wrapper unless the callback changed.
                    if (changed || x === L0.n_2.a) {
                        x = MappingFunction(0, onSelect)
                        composer.g0(x)
                    }
                    val onClick = x as Function1<Any?, Unit>
                    composer.r(false)
                    // In kind 1, inlineClasses must be a Currency and items must hold Experience
                    // entries.
                    PriceListItem(price, inlineClasses as Currency, onClick, composer, 0)
                    composer.r(false)
                }
            }

            2 -> {
                val scope = obj as q0.j_2
                val intValue4 = (obj2 as Number).toInt()
                val composer = obj3 as r_2
                val intValue5 = (obj4 as Number).toInt()
                var intValue6 = if ((intValue5 and 6) == 0) (if (composer.f(scope)) 4 else 2) or intValue5 else intValue5
                if ((intValue5 and 0x30) == 0) {
                    intValue6 = intValue6 or (if (composer.d(intValue4)) 32 else 16)
                }
                if ((intValue6 and 0x93) == 146 && composer.A()) {
                    composer.P()
                } else {
                    val mcb =
                        (items as List<*>)[intValue4] as Merchandise

                    composer.W(-934045280)
                    // A null currency falls back to EUR, and Currency.getInstance throws
                    // IllegalArgumentException for a code it does not know.
                    val currency = (inlineClasses as FAEvent).currency
                    MerchandiseListItem(
                        mcb,
                        intValue4,
                        Currency.getInstance(currency ?: "EUR"),
                        callback as Function1<Any?, Unit>,
                        composer,
                        intValue6 and 0x70
                    )
                    composer.r(false)
                }
            }

            3 -> {
                val scope = obj as androidx.compose.foundation.lazy.a_2
                val intValue7 = (obj2 as Number).toInt()
                val composer = obj3 as r_2
                val intValue8 = (obj4 as Number).toInt()
                var dirty = if ((intValue8 and 6) == 0) {
                    (if (composer.f(scope)) 4 else 2) or intValue8
                } else {
                    intValue8
                }
                if ((intValue8 and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(intValue7)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.A()) {
                    composer.P()
                } else {
                    val review =
                        (items as List<*>)[intValue7] as Review

                    composer.W(850476814)
                    ReviewListItem(
                        intValue7,
                        review,
                        composer,
                        ((dirty and 0x7e) shr 3) and 0xe
                    )
                    composer.W(1274362461)
                    // The separator test uses the list held by callback, not items, so the two
                    // lists can differ in length.
                    val value = (callback as d0_2).value as List<*>
                    // Separator between items, not after the last one.
                    if (intValue7 < value.lastIndex) {
                        (inlineClasses as ContentUnavailableSpec).renderIllustration(
                            0,
                            composer
                        )
                    }
                    composer.r(false)
                    // These two r(false) calls close the W calls made before ReviewListItem and
                    // before reading the separator list.
                    composer.r(false)
                } 
            }

            else -> {
                val composableScope = obj as h0.i_2
                var navBackStackEntry = obj2 as i4.j_2?
                val composer = obj3 as r_2
                (obj4 as Number).toInt()
                // Only when the d0_2 value held by inlineClasses is false is the entry re-resolved
                // against the list in callback; when it is true, the argument is used as given.
                if (!((inlineClasses as d0_2).value as Boolean)) {
                    val list = (callback as a1_2).value as List<*>
                    // Starting the iterator at list.size lets hasPrevious walk from the end, so an
                    // empty list leaves match null.
                    val listIterator = list.listIterator(list.size)
                    // Latest back stack entry equal to the current one, or null.
                    var match: Any? = null
                    while (listIterator.hasPrevious()) {
                        val previous = listIterator.previous()
                        if (navBackStackEntry == previous) {
                            match = previous
                            break
                        }
                    }
                    navBackStackEntry = match as i4.j_2?
                }
                // A null entry, whether passed in or left unmatched by the search, renders
                // nothing.
                if (navBackStackEntry != null) {
                    // The content wraps the entry and composableScope in U_2 and is passed on with
                    // items, which must be a U0.g_2 in this kind.
                    val content =
                        T0.b_2.c(-1263531443, composer, U_2(navBackStackEntry, 20, composableScope))
                    E7.b_2.f(
                        navBackStackEntry,
                        items as U0.g_2,
                        content,
                        composer,
                        384
                    )
                }
            }
        }
    }
}
