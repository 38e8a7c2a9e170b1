/*
 * Maps a tag to one of many small bodies behind a single (Any?) -> Any? type, so one class can act
 * as a predicate, a value factory, an element filter or a configuration callback. Most tags test a
 * w1_2 value by its ordinal. Tags 14 to 20 form a chain: the tag-14 body creates DispatchLambda
 * instances 15 to 20 and passes them into its configuration object, and tag 15 in turn creates a
 * tag-21 instance that runs the else body. Bodies that read their input cast it with as, so input
 * of the wrong type throws ClassCastException.
 */
package app.screens3

import H0.w1_2
import android.view.MotionEvent
import common.TaggedLambda
import e1.H_2
import kb.E_2
import kb.F_2
import kb.L_2
import kb.T_2
import kb.W_2
import kb.Z_2
import kotlin.coroutines.CoroutineContext
import network.ResponseHandlerLambda
import sd.Y_2
import serializers.Formats
import theme.ColorItem

// Several small lambdas share this class; the tag selects which body runs.
class DispatchLambda(val tag: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (tag) {
            // Ordinal 0 gives false and ordinals 1 and 2 give true; any other ordinal throws
            // NoWhenBranchMatchedException. Tags 1, 2, 4, 5, 6, 8 and 13 repeat exactly this
            // mapping.
            0 -> {
                val value = input as w1_2
                when (value.ordinal) {
                    0 -> false
                    1, 2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val value = input as w1_2
                when (value.ordinal) {
                    0 -> false
                    1, 2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                val value = input as w1_2
                when (value.ordinal) {
                    0 -> false
                    1, 2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The raw Int is converted by H_2.c, and the result is wrapped in a ColorItem.
            3 -> {
                val colorInt = input as Int
                ColorItem(H_2.c(colorInt))
            }
            4 -> {
                val value = input as w1_2
                when (value.ordinal) {
                    0 -> false
                    1, 2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                val value = input as w1_2
                when (value.ordinal) {
                    0 -> false
                    1, 2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            6 -> {
                val value = input as w1_2
                when (value.ordinal) {
                    0 -> false
                    1, 2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The input must be a MotionEvent, or the cast throws; the event is never consumed,
            // because this body always yields false.
            7 -> {
                input as MotionEvent
                false
            }
            8 -> {
                val value = input as w1_2
                when (value.ordinal) {
                    0 -> false
                    1, 2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Yields the element when it is an sd.w_2 and null otherwise; tag 10 does the same for
            // Y_2. Input that is not an Element still throws at the first cast.
            9 -> {
                val element = input as CoroutineContext.Element
                element as? sd.w_2
            }
            10 -> {
                val element = input as CoroutineContext.Element
                element as? Y_2
            }
            // The input is ignored, so every call yields the same Long.
            11 -> 80L
            // Identity: the input comes back unchanged, null included.
            12 -> input
            13 -> {
                val value = input as w1_2
                when (value.ordinal) {
                    0 -> false
                    1, 2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            14 -> {
                // HTTP client setup: engine, content negotiation, retry, timeouts and response validation.
                val config = input as eb.h_2
                val action = DispatchLambda(15)
                val previous = config.d
                // The previous value of config.d is read before the field is overwritten, so the
                // new eb.f_2 receives both that value and the tag-15 lambda.
                config.d = eb.f_2(previous as (Any?) -> Any?, action, 0)
                val plugin = lb.g_2.c
                // Tags 16 and 17 are registered under the same key lb.g_2.c, and each adds one
                // format for its own content type to the negotiation object.
                config.a(plugin, DispatchLambda(16))
                config.a(plugin, DispatchLambda(17))
                config.a(L_2.g, DispatchLambda(18))
                config.a(W_2.d, DispatchLambda(19))
                config.g = true
                val action2 = DispatchLambda(20)
                config.a(kb.p_2.d, action2)
                Unit
            }
            15 -> {
                val engineConfig = input as ib.b_2
                val action3 = DispatchLambda(21)
                val previous = engineConfig.a
                // Uses the same wrapping pattern as tag 14, with 1 as the third argument. The
                // tag-21 lambda has no case of its own, so it runs the else body.
                engineConfig.a = eb.f_2(previous as (Any?) -> Any?, action3, 1)
                Unit
            }
            16 -> {
                val negotiation = input as lb.b_2
                val format = Formats.format
                val contentType = ub.d_2.i
                // Registers Formats.format for content type ub.d_2.i; tag 17 does the same with
                // Formats.json and ub.d_2.d.
                p7.b_2.m(negotiation, contentType, format)
                Unit
            }
            17 -> {
                val negotiation = input as lb.b_2
                val json = Formats.json
                val contentType = ub.d_2.d
                p7.b_2.m(negotiation, contentType, json)
                Unit
            }
            18 -> {
                val retry = input as F_2
                val retryPolicy = E_2.h
                // f and a are assigned before F_2.a(retry) runs, and d is assigned only
                // afterwards, so that call sees the new f and a but not the new d.
                retry.f = 2
                retry.a = retryPolicy
                F_2.a(retry)
                retry.d = TaggedLambda(15)
                Unit
            }
            19 -> {
                val timeout = input as T_2
                val seconds = qd.c_2.SECONDS
                // All three durations are built the same way: p7.t_2.p combines a count with the
                // SECONDS unit, qd.a_2.g converts the result with MILLISECONDS, and the value
                // passes through T_2.a before it is stored. 120 goes into c, 15 into a and 60 into
                // b.
                val longDuration = p7.t_2.p(120, seconds)
                val millis = qd.c_2.MILLISECONDS
                val longTimeout = qd.a_2.g(longDuration, millis)
                T_2.a(longTimeout)
                timeout.c = longTimeout
                val shortTimeout = qd.a_2.g(p7.t_2.p(15, seconds), millis)
                T_2.a(shortTimeout)
                timeout.a = shortTimeout
                val mediumTimeout = qd.a_2.g(p7.t_2.p(60, seconds), millis)
                T_2.a(mediumTimeout)
                timeout.b = mediumTimeout
                Unit
            }
            20 -> {
                val validatorConfig = input as kb.m_2
                val handler = ResponseHandlerLambda(3, null)
                // Adds a Z_2 wrapping ResponseHandlerLambda(3, null) to the collection in
                // validatorConfig.b.
                validatorConfig.b.add(Z_2(handler))
                Unit
            }
            else -> {
                // Runs for tag 21, which the tag-15 body creates, and for any other tag outside 0
                // to 20; it sets both h and i on the Wd.z_2 to true.
                val engine = input as Wd.z_2
                engine.h = true
                engine.i = true
                Unit
            }
        }
    }

}
