/*
 * Implements a two-argument composable function object that takes a composer and an int of change
 * flags and emits content chosen by id. Id 0 lays out a view annotation's content in a box whose
 * position callback ties it to a ViewAnnotationManager and ComposeView. Id 1 animates a value
 * between 0 and 1 from a transition and draws the content under a graphics layer driven by that
 * value. Any other id forwards the three stored values and the content to
 * ContentComposables.content. Both explicit branches emit a layout node by opening groups,
 * creating or reusing the node, setting its properties and closing the groups in matching order.
 */
package app.viewannotation

import androidx.compose.ui.platform.ComposeView
import app.annotation.AnnotationLambda
import app.common.CaseLambda
import app.compose.NodeHelpers
import app.content.ContentComposables
import app.transition.GraphicsLayerLambda
import com.mapbox.maps.viewannotation.ViewAnnotationManager

/**
 * First, second and third are cast per id, so the types they must have depend on the id chosen.
 */
class ViewAnnotationContent(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val content: (Any?, Any?) -> Any?,
    flags: Int,
    private val id: Int
) : (Any?, Any?) -> Any? {

    /**
     * Builds the animated-content variant, id 1, from a transition, its animation, the value this
     * content stands for and the content lambda, with flags set to 0.
     */
    constructor(
        transition: i0.y0_2,
        animation: i0.D0,
        targetValue: Any?,
        content: T0.a_2
    ) : this(transition, animation, targetValue, content, 0, 1)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            0 -> {
                val composer = p1 as L0.r_2
                // When the bits masked by 0xb equal 2 and composer.A() is true, only composer.P()
                // runs and nothing is emitted; for example, flags 2 or 6 qualify, while flags 4
                // does not.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val annotationState = third as L0.d0_2
                    val viewAnnotationManager = first as ViewAnnotationManager
                    val composeView = second as ComposeView
                    // The position callback receives the manager, the view and the annotation
                    // state, and is attached to the base modifier through
                    // androidx.compose.ui.layout.a_2.d.
                    val positionCallback = AnnotationLambda(viewAnnotationManager, composeView, annotationState, 1)
                    val modifier = androidx.compose.ui.layout.a_2.d(X0.m_2.a, positionCallback)
                    // Box layout holding the annotation content
                    composer.X(733328855)
                    val measurePolicy = o0.r_2.f(X0.b_2.a, false, composer, 0)
                    composer.X(-1323940314)
                    val density = composer.k(w1.g0_2.f) as Q1.b_2
                    val layoutDirection = composer.k(w1.g0_2.l) as Q1.k
                    val viewConfiguration = composer.k(w1.g0_2.q) as w1.L0_2
                    val factory = v1.i_2.b
                    val materializerBlock = CaseLambda(8, modifier)
                    val materializer = T0.a_2(true, -55743822, materializerBlock)
                    composer.a0()
                    // Composer.O selects between creating a new node from factory and reusing the
                    // current one; the property writes below apply in either case.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    // X is cleared while the four node properties are written, then restored
                    // according to whether y is non-negative.
                    composer.x = false
                    L0.e_2.Y(composer, v1.i_2.f, measurePolicy)
                    L0.e_2.Y(composer, v1.i_2.d, density)
                    L0.e_2.Y(composer, v1.i_2.g, layoutDirection)
                    L0.e_2.Y(composer, v1.i_2.h, viewConfiguration)
                    composer.x = composer.y >= 0
                    materializer.invoke(L0.H0_2(composer), composer, 0)
                    composer.X(2058660585)
                    composer.X(-2137368960)
                    (content as T0.a_2).invoke(composer, 6)
                    composer.r(false)
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as L0.r_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val animation = second as i0.D0
                    val specLambda = CaseLambda(5, animation)
                    val converter = i0.F0.a
                    val transition = first as i0.y0_2
                    val currentState = transition.a.e2()
                    composer.W(-438678252)
                    val targetValue = third
                    // Each value is 1 when the transition's state equals this content's target
                    // value and 0 otherwise; for example, moving from A to B with targetValue B
                    // gives 0, then 1.
                    val initialValue = if (currentState == targetValue) 1.0f else 0.0f
                    composer.r(false)
                    val targetState = transition.d_3.value
                    composer.W(-438678252)
                    val finalValue = if (targetState == targetValue) 1.0f else 0.0f
                    composer.r(false)
                    val animatedState = i0.C0.b(
                        transition,
                        initialValue,
                        finalValue,
                        specLambda.invoke(transition.f(), composer, 0) as i0.B_2,
                        converter,
                        composer
                    )
                    val baseModifier = X0.m_2.a
                    val changed = composer.f(animatedState)
                    // The layer block is cached in the composer slot and rebuilt only when
                    // animatedState changed or the slot holds L0.n_2.a; otherwise recomposition
                    // reuses the same lambda.
                    var layerBlock = composer.L()
                    if (changed || layerBlock == L0.n_2.a) {
                        layerBlock = GraphicsLayerLambda(4, animatedState)
                        composer.g0(layerBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val modifier = androidx.compose.ui.graphics.a_2.a(baseModifier, layerBlock as (Any?) -> Any?)
                    val measurePolicy = o0.r_2.e(X0.b_2.a, false)
                    val compositeKeyHash = composer.P
                    val compositionLocals = composer.m()
                    val materializedModifier = X0.a_2.d(composer, modifier)
                    val factory = v1.i_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    L0.e_2.Y(composer, v1.i_2.f, measurePolicy)
                    L0.e_2.Y(composer, v1.i_2.e, compositionLocals)
                    val setCompositeKeyHash = v1.i_2.i
                    // The composite key hash is written only when inserting or when the stored
                    // value differs from it.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        NodeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    L0.e_2.Y(composer, v1.i_2.c, materializedModifier)
                    (content as T0.a_2).invoke(targetValue, composer, 0)
                    composer.r(true)
                }
                return Unit
            }
            else -> {
                val composer = p1 as L0.r_2
                (p2 as Number).toInt()
                // The changed value passed on comes from L0.e_2.d0(1), not from p2.
                val changed = L0.e_2.d0(1)
                ContentComposables.content(first as fc.s_2, second as X0.p_2, third as r0.K_2, content, composer, changed)
                return Unit
            }
        }
    }
}
