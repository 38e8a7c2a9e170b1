/*
 * Holds several composable bodies and picks one by type, reading captured1 and captured2 as that
 * branch's inputs. invoke casts its four arguments to the types the chosen branch expects, so a
 * call with other types throws. The r_2 argument is handed to every call that draws. Case 3 builds
 * a nested type 2 instance and passes it its Merchandise and its second modifier, so the captured
 * slots of the two branches must stay in that order. Cases 3 and 4 fold the last argument into a
 * flag value before deciding whether to draw.
 */
package app.info.ui

import H0.m2_2
import I9.ContentUnavailableSpec
import L0.n_2
import L0.r_2
import T0.b_2
import X0.p_2
import androidx.compose.foundation.layout.c_2
import app.components.MessageTexts
import app.database.entities.Merchandise
import app.events.NavigationAction
import app.messages.AppHelpers
import app.screens2.FAButtonContent2
import app.serial.TaskRunner
import app.util.ComposeHelpers
import com.nortavan.idt.membership.core.serializables.Message
import h0.i_2
import navigation.C_2
import s0.w_2
import t1.j_2
import v9.EventBus
import java.util.NoSuchElementException

// Composable lambda bodies, selected by [type].
class ComposeContentLambda(
    val captured1: Any?,
    val type: Int,
    val captured2: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Every branch that completes returns Unit; the last branch throws instead when nothing
     * matches.
     */
    override fun invoke(receiver: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.type) {
            // Draws the row's content text only when p1 is true; false leaves the slot empty.
            0 -> {
                receiver as i_2
                p1 as Boolean
                p2 as r_2
                (p3 as Number).toInt()

                if (p1) {
                    val current = captured1 as app.info.ui.InfoRowConfiguration
                    val captured2 = captured2 as ContentUnavailableSpec
                    MessageTexts.MessageText(
                        current.content,
                        null,
                        captured2.containerColor,
                        captured2.createScaleBar(),
                        null,
                        p2,
                        0,
                        114
                    )
                }

                return Unit
            }
            1 -> {
                receiver as i_2
                p1 as Boolean
                p2 as r_2
                (p3 as Number).toInt()

                // True shows the captured string; false shows the text that ee.d_2.a0 gives for a
                // resource id, drawn through m2_2.b. Either branch ends with p2.r(false).
                if (p1) {
                    app.camera.W(-1114068021)
                    val captured1 = captured1 as String
                    val captured2 = captured2 as ContentUnavailableSpec
                    MessageTexts.MessageText(
                        captured1,
                        null,
                        captured2.containerColor,
                        captured2.createScaleBar(),
                        null,
                        p2,
                        0,
                        114
                    )
                    p2.r(false)
                } else {
                    app.camera.W(-1113725254)
                    val text = ee.d_2.a0(2131952171, p2)
                    m2_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 0, 0, 131070)
                    p2.r(false)
                }

                return Unit
            }
            2 -> {
                receiver as w_2
                val invoke = (p1 as Number).toInt()
                p2 as r_2
                (p3 as Number).toInt()
                val thisObj = captured1 as Merchandise

                // p1 is an index into images and must lie in 0 until images.size, or the lookup
                // throws; the element must be a String, or the cast fails.
                val image = thisObj.images[invoke] as String
                val contentScale = j_2.b
                a.a_2.c(
                    0.0f,
                    0.0f,
                    0,
                    100663344,
                    7928,
                    p2,
                    null,
                    c_2.c.m(captured2 as p_2),
                    null,
                    null,
                    image,
                    null,
                    contentScale,
                    false
                )

                return Unit
            }
            3 -> {
                val modifier2 = receiver as p_2
                val modifier1 = p1 as p_2
                val array = p2 as r_2
                val thisObj = (p3 as Number).toInt()
                var compositeKeyHash = thisObj
                // Bits 2 and 4 are filled from f(modifier2) only when the caller left both at
                // zero.
                if ((thisObj and 6) == 0) {
                    compositeKeyHash = thisObj or if (array.f(modifier2)) 4 else 2
                }
                // Bits 16 and 32 follow the same rule for the second modifier.
                if ((thisObj and 48) == 0) {
                    compositeKeyHash = compositeKeyHash or if (array.f(modifier1)) 32 else 16
                }
                // Worked numbers: with p3 = 128 and f false for both modifiers, the value is 128
                // or 2 or 16 = 146. Then 146 and 147 = 146, so drawing is skipped when A() is
                // true. If f(modifier2) is true, the value becomes 148, and 148 and 147 = 144, so
                // the content is drawn whatever A() returns.
                if ((compositeKeyHash and 147) == 146 && array.A()) {
                    array.P()
                } else {
                    // Shifting left by 3 and masking with 112 moves bits 2, 4 and 8 into the 16 to
                    // 64 range, so 146 becomes 16. The nested type 2 instance draws each image
                    // with modifier1.
                    pb.a_2.a(
                        0.0f,
                        compositeKeyHash shl 3 and 112,
                        8188, // 0x1FFC
                        array,
                        b_2.c(
                            329426361,
                            array,
                            ComposeContentLambda(
                                captured2 as Merchandise,
                                2,
                                modifier1
                            )
                        ),
                        null,
                        modifier2,
                        null,
                        null,
                        null,
                        null,
                        captured1 as s0.d_2,
                        null,
                        false
                    )
                }
                return Unit
            }
            4 -> {
                val modifier2 = receiver as p_2
                val function3Content = p1 as (Any?, Any?, Any?) -> Any?
                val composer = p2 as r_2
                val thisObj = (p3 as Number).toInt()
                var resultHash2 = thisObj
                if ((thisObj and 6) == 0) {
                    resultHash2 = resultHash2 or if (composer.f(modifier2)) 4 else 2
                }
                if ((thisObj and 48) == 0) {
                    resultHash2 = resultHash2 or if (composer.h(function3Content)) 32 else 16
                }
                if ((resultHash2 and 147) == 146 && composer.A()) {
                    composer.P()
                } else {
                    val thisObj = captured1 as Merchandise
                    val shopLink = thisObj.shopLink
                    // Without a shopLink, nothing is drawn.
                    if (shopLink != null) {
                        composer.W(-89371221)
                        val eventBus = captured2 as EventBus
                        val composeD = composer.h(eventBus) or
                                composer.f(shopLink)
                        // A new TaskRunner is built and stored with g0 only when h or f report
                        // true for the bus or the link, or when L() returns n_2.a. Otherwise the
                        // object L() returned is reused as the click handler.
                        var func = composer.L()
                        if (composeD || func === n_2.a) {
                            val tmpFunc = TaskRunner(9, eventBus, shopLink)
                            composer.g0(tmpFunc)
                            func = tmpFunc
                        }
                        val onClick = func as () -> Unit

                        composer.r(false)

                        ComposeHelpers.ClickableButton(
                            onClick,
                            modifier2,
                            null,
                            false,
                            b_2.c(-1010529349, composer, FAButtonContent2(function3Content, 1)),
                            composer,
                            196608 or (resultHash2 shl 3 and 112),
                            28
                        )
                    }
                }
                return Unit
            }
            else -> {
                receiver as i_2
                val p1 = p1 as i4.j_2
                p2 as r_2
                (p3 as Number).toInt()

                // If a() returns null, the slug is null, and only a message whose slug is also
                // null can match.
                val message = p1.a()?.getString("slug")
                // The first message with a matching slug opens a MessageDialog. Its
                // NavigationAction is rebuilt and stored with g0 when h reports true for the
                // controller or the value read before is n_2.a.
                for (tmpMessage in captured1 as List<Message>) {
                    if (tmpMessage.slug == message) {
                        app.camera.W(-1850223839)
                        val navController = captured2 as C_2
                        val composeResult = p2.h(navController)

                        var tmpFunc = app.camera.L()
                        if (composeResult || tmpFunc === n_2.a) {
                            tmpFunc = NavigationAction(navController, 9)
                            p2.g0(tmpFunc)
                        }
                        tmpFunc as () -> Unit
                        p2.r(false)

                        AppHelpers.MessageDialog(tmpMessage, tmpFunc, true, null, p2, 0, 8)
                        return Unit
                    }
                }
                // Reached when the list is empty or no slug matches, so callers must supply a slug
                // that is in the list.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
        }
    }
}
