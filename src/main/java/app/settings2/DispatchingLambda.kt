// Reads kotlinx.coroutines internals for the flow context check.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalCoroutinesApi::class)

package app.settings2

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.detail.DetailModel
import app.item.ItemModel
import app.membership.ui.ActionScreen
import app.membership.ui.MembershipScreen
import app.screens.DetailScreen
import app.screens.ItemScreen
import app.section.ui.SectionScreen
import com.nortavan.idt.membership.core.MembershipClient
import com.nortavan.idt.membership.ui.cropper.CropperActivity
import io.ktor.http.URLBuilder
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.CoroutineContext

/**
 * A single Function2 whose behaviour is picked by kind. Kinds 0 to 16 cast target to the type that
 * kind expects and act on it, and any other kind runs a coroutine-context check. Callers must pair
 * each kind with a target of the matching type, or the cast throws ClassCastException.
 */
class DispatchingLambda(val kind: Int, val target: Any?) : Function2<Any?, Any?, Any?> {

    // The middle argument is not used.
    constructor(target: Any?, ignored: Int, kind: Int) : this(kind, target)

    /**
     * For the Compose kinds, a carries the Composer and b is unused, and every result is replaced
     * by Unit.
     */
    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        0 -> (target as ui.subtitle.SubtitleHeader).Content(L0.e_2.d0(7), a as Composer).let { Unit }
        1 -> (target as ui.subtitle.SubtitleFooter).Content(L0.e_2.d0(7), a as Composer).let { Unit }
        2 -> SectionScreen(target as app.section.SectionModel, a as Composer, L0.e_2.d0(1)).let { Unit }
        3 -> (target as app.card.CardView).Content(L0.e_2.d0(1), a as Composer).let { Unit }
        4 -> (target as app.banner.BannerView).Content(L0.e_2.d0(7), a as Composer).let { Unit }
        5 -> (target as app.banner.BannerView).Content(L0.e_2.d0(7), a as Composer).let { Unit }
        // Builds a route from the Int in a and the percent-encoded title in b; for example, a = 42
        // and b = "A B" navigate to news/42?title=A%20B.
        6 -> (target as NavController).navigate("news/" + (a as Int) + "?title=" + Uri.encode(b as String)).let { Unit }
        7 -> (target as app.dialog.DialogView).Content(L0.e_2.d0(7), a as Composer).let { Unit }
        8 -> {
            // Copies each top-level entry of the JSON object into the parameters of the URLBuilder
            // in a, appending rather than replacing values.
            for (name in (target as JsonObject).keys) {
                val element = target[name] ?: continue
                try {
                    // jsonPrimitive throws IllegalArgumentException for nested objects and arrays,
                    // so the catch below skips those entries.
                    val primitive = element.jsonPrimitive
                    // Strings are added by their raw content without quotes; numbers, booleans and
                    // null are added by their JSON text, such as 5, true or null.
                    if (primitive.isString) {
                        (a as URLBuilder).parameters.append(name.toString(), primitive.content)
                    } else {
                        (a as URLBuilder).parameters.append(name.toString(), primitive.toString())
                    }
                } catch (e: IllegalArgumentException) {
                    continue
                }
            }
            Unit
        }
        9 -> (target as CropperActivity).Content(L0.e_2.d0(1), a as Composer).let { Unit }
        10 -> (target as app.home.HomeView).Content(L0.e_2.d0(1), a as Composer).let { Unit }
        11 -> ItemScreen(target as ItemModel, a as Composer, L0.e_2.d0(1)).let { Unit }
        12 -> DetailScreen(target as DetailModel, a as Composer, L0.e_2.d0(1)).let { Unit }
        13 -> MembershipScreen(target as MembershipClient, a as Composer, L0.e_2.d0(1)).let { Unit }
        14 -> ActionScreen(target as () -> Unit, a as Composer, L0.e_2.d0(1)).let { Unit }
        15 -> (target as app.widget.WidgetView).Content(L0.e_2.d0(7), a as Composer).let { Unit }
        16 -> (target as app.widget.WidgetView).Content(L0.e_2.d0(7), a as Composer).let { Unit }
        else -> {
            // The shape fits the operation of CoroutineContext.fold: a is the running count, and b
            // is the next element of the emitting context, checked against the element under the
            // same key in the collector's context.
            var count = a as Int
            val element = b as CoroutineContext.Element

            val key = element.key
            val collectElement = (target as SafeCollector<*>).collectContext[key]

            if (key === Job) {
                val expected = collectElement as Job?
                var actual: Job? = element as Job
                // Walk up through scope coroutines to the first job that is not one.
                while (actual != null) {
                    // The walk stops at the expected job or at the first job that is not a
                    // ScopeCoroutine. If no job is expected and the chain runs out, actual becomes
                    // null and matches.
                    if (actual === expected || actual !is ScopeCoroutine<*>) break
                    actual = actual.parentHandle?.parent
                }
                if (actual !== expected) {
                    throw IllegalStateException(
                        ("Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $actual, expected child of $expected.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString()
                    )
                }
                if (expected != null) count++
            } else if (element !== collectElement) {
                // Int.MIN_VALUE marks a mismatch; later increments keep the total far below any
                // real count, so two more matches give Int.MIN_VALUE + 2.
                count = Int.MIN_VALUE
            } else {
                // Example: with collector context {Job J, dispatcher D} and emitting context {J,
                // D}, the count reaches 2.
                count++
            }
            count
        }
    }

}
