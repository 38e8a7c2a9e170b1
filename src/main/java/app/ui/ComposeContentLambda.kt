/*
 * Selects one of 29 fixed pieces of Compose UI content (cases 0 to 28, plus a fallback for every
 * other index) and emits it each time the object is invoked. The constructor fixes both the shared
 * `viewModel` and `caseIndex`, so a given instance always runs the same branch, and the branches
 * differ only in what they read from `viewModel`. Every branch casts the second argument to
 * `L0.r_2` and the third to a `Number`. It then tests bits of that number, and sometimes asks the
 * composer, to choose between `composer.P()` and emitting content. Branches 3 to 10 also use the
 * first argument; the others ignore it. Each branch returns `A_2.a`.
 */
package app.ui

import H0.X_2
import H0.m2_2
import Lb.A_2
import Yb.o_2
import app.R
import app.contentunavailable.ContentUnavailableSpec
import app.input.IntentKt
import app.ui.util.AppUtilsKt
import o0.U_2

class ComposeContentLambda(
    @JvmField val viewModel: ContentUnavailableSpec,
    @JvmField val caseIndex: Int
) : o_2 {

    // Each case skips recomposition when the composer reports unchanged inputs.
    override fun invoke(
        receiver: Any,
        composerArg: Any,
        changedArg: Any
    ): Any = when (caseIndex) {
        // Branches with no receiver argument cast `changedArg` straight to `Number`. A non-numeric
        // argument, or a composer of another type, throws `ClassCastException` before anything is
        // emitted.
        0 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            // The mask keeps bits 0x10 and 0x01, and the skip path needs exactly 0x10. For changed
            // = 16, 16 and 0x11 is 16, so `composer.A()` decides. For changed = 17 the result is
            // 17, and the content is emitted without asking the composer.
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                // The first argument, 0, is passed to `Content` together with the current
                // composer. The spec draws its own content into this composer.
                viewModel.Content(0, composer)
            }
            // The same `A_2.a` value ends both the skip path and the emit path. The `when`
            // expression is therefore always the result of `invoke`.
            A_2.a
        }
        1 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                // `icon.value` is cast to `j1.f_2` when this branch runs. If the value held there
                // is of another type, this throws `ClassCastException`.
                X_2.b(viewModel.favoriteIcons.icon.value as j1.f_2, null, null, 0L, composer, 48, 12)
            }
            A_2.a
        }
        2 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                // Emits a layout node that holds the illustration and the title text.
                val horizontalAlignment = X0.b_2.n
                val modifier = X0.m_2.a
                // The measure policy is built from `o0.l.c` and the alignment above, passing 48 as
                // the final argument, before the node is opened.
                val measurePolicy = o0.x_2.a(o0.l.c, horizontalAlignment, composer, 48)
                // `composer.P` is read here and compared further down to decide whether `d.l.w`
                // must run.
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materialized = X0.a_2.d(composer, modifier)
                val factory = v1.i_2.b
                // Order matters: `a0()` comes first, then either `l(factory)` or `j0()` based on
                // `composer.O`, and `r(true)` at the end of the branch closes the sequence.
                // Removing or moving any of these leaves the composer's calls unbalanced.
                composer.a0()
                // When `composer.O` is true, `factory` is handed to `composer.l`; otherwise `j0()`
                // is called instead.
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                // Three values are attached to the node, in this order, through `L0.e_2.Y` with
                // keys from `v1.i_2`: the measure policy, the map from `composer.m()`, and the
                // materialized modifier.
                L0.e_2.Y(composer, v1.i_2.f, measurePolicy)
                L0.e_2.Y(composer, v1.i_2.e, localMap)
                val setCompositeKeyHash = v1.i_2.i
                // `d.l.w` runs when `composer.O` is true or when `composer.L()` differs from the
                // hash read earlier. It is skipped when neither holds.
                if (composer.O || composer.L() != compositeKeyHash) {
                    d.l.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                L0.e_2.Y(composer, v1.i_2.c, materialized)
                val spec = viewModel
                val icon = spec.favoriteIcons.icon.value as j1.f_2
                val contentScale = t1.j_2.d
                val tint = spec.palette.illustrationTint
                // The tint is passed twice, each time with 5: once directly to `e1.k`, and once
                // through `e1.l.a.a`, whose result becomes the third argument.
                val colorFilter = e1.k(tint, 5, e1.l.a.a(tint, 5))
                // The illustration is emitted after the node setup and before `r(true)`, so it
                // belongs inside the open node. The value 70f goes through `c_2.f`, and 25008 is
                // passed as the final flag argument.
                AppUtilsKt.Illustration(icon, androidx.compose.foundation.layout.c_2.f(70f), contentScale, colorFilter, composer, 25008)
                // The headline text follows the illustration, inside the same open node. The
                // string comes from the `attribution_title` resource and passes through
                // `IntentKt.transform` with the spec colors.
                m2_2.b(IntentKt.transform(ee.d_2.a0(R.string.attribution_title, composer), spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, spec.typography.headline, composer, 0, 0, 65534)
                // This closes what `a0()` opened. It runs only on the emit path, so the skip path
                // never calls `a0` or `r`.
                composer.r(true)
            }
            A_2.a
        }
        3 -> {
            // Branch 3 casts the receiver to `E8.q_2`, and branches 4 to 10 cast it to `String`. A
            // receiver of another type throws `ClassCastException`.
            val mapScope = receiver as E8.q_2
            val composer = composerArg as L0.r_2
            var changed = (changedArg as Number).toInt()
            // If neither 0x4 nor 0x2 is set, the code asks the composer about the receiver. It
            // adds 4 when `composer.f` returns true and 2 when it returns false.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.f(mapScope)) 4 else 2
            }
            // Skipping needs bits 0x10 and 0x02 with 0x01 clear. For changed = 16 with `f` false,
            // 16 becomes 18, 18 and 0x13 is 18, and `composer.A()` decides. For changed = 16 with
            // `f` true, it becomes 20, and 20 and 0x13 is 16, so the content is always emitted.
            if ((changed and 0x13) == 18 && composer.A()) {
                composer.P()
            } else {
                val color = viewModel.palette.mapOverlayColor
                val zero = 0f
                // The shift moves bits 0x2, 0x4 and 0x8 of `changed` into 0x80000, 0x100000 and
                // 0x200000, and the mask keeps only those. For changed = 18: 18 shl 18 is
                // 0x480000, masked to 0x080000, then or 0x30 gives 0x080030. For changed = 20 the
                // result is 0x100030.
                mapScope.a(null, U_2(110f, zero, zero, 20f), null, color, null, null, composer, (0x380000 and (changed shl 18)) or 0x30,
                    53)
            }
            A_2.a
        }
        4 -> {
            val text = receiver as String
            val composer = composerArg as L0.r_2
            var changed = (changedArg as Number).toInt()
            if ((changed and 6) == 0) {
                changed = changed or if (composer.f(text)) 4 else 2
            }
            if ((changed and 0x13) == 18 && composer.A()) {
                composer.P()
            } else {
                val spec = viewModel
                // Branches 4, 5 and 10 pass the receiver string through `IntentKt.transform` with
                // the spec colors. They pass 0 as the flags, not the bits of `changed`.
                m2_2.b(IntentKt.transform(text, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        5 -> {
            val text = receiver as String
            val composer = composerArg as L0.r_2
            var changed = (changedArg as Number).toInt()
            if ((changed and 6) == 0) {
                changed = changed or if (composer.f(text)) 4 else 2
            }
            if ((changed and 0x13) == 18 && composer.A()) {
                composer.P()
            } else {
                val spec = viewModel
                m2_2.b(IntentKt.transform(text, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        6 -> {
            val text = receiver as String
            val composer = composerArg as L0.r_2
            var changed = (changedArg as Number).toInt()
            if ((changed and 6) == 0) {
                changed = changed or if (composer.f(text)) 4 else 2
            }
            if ((changed and 0x13) == 18 && composer.A()) {
                composer.P()
            } else {
                // Branches 6 to 9 pass the raw string with no transform, and forward its bits as
                // `changed and 0xe`. For changed = 18 this gives 2, and for changed = 20 it gives
                // 4.
                m2_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, viewModel.typography.body, composer, changed and 0xe,
                    0, 65534)
            }
            A_2.a
        }
        7 -> {
            val text = receiver as String
            val composer = composerArg as L0.r_2
            var changed = (changedArg as Number).toInt()
            if ((changed and 6) == 0) {
                changed = changed or if (composer.f(text)) 4 else 2
            }
            if ((changed and 0x13) == 18 && composer.A()) {
                composer.P()
            } else {
                // Branches 7 and 9 use `typography.label`. Branches 6 and 8 use `typography.body`.
                // The four branches are otherwise identical.
                m2_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, viewModel.typography.label, composer, changed and 0xe,
                    0, 65534)
            }
            A_2.a
        }
        8 -> {
            val text = receiver as String
            val composer = composerArg as L0.r_2
            var changed = (changedArg as Number).toInt()
            if ((changed and 6) == 0) {
                changed = changed or if (composer.f(text)) 4 else 2
            }
            if ((changed and 0x13) == 18 && composer.A()) {
                composer.P()
            } else {
                m2_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, viewModel.typography.body, composer, changed and 0xe,
                    0, 65534)
            }
            A_2.a
        }
        9 -> {
            val text = receiver as String
            val composer = composerArg as L0.r_2
            var changed = (changedArg as Number).toInt()
            if ((changed and 6) == 0) {
                changed = changed or if (composer.f(text)) 4 else 2
            }
            if ((changed and 0x13) == 18 && composer.A()) {
                composer.P()
            } else {
                m2_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, viewModel.typography.label, composer, changed and 0xe,
                    0, 65534)
            }
            A_2.a
        }
        10 -> {
            val text = receiver as String
            val composer = composerArg as L0.r_2
            var changed = (changedArg as Number).toInt()
            if ((changed and 6) == 0) {
                changed = changed or if (composer.f(text)) 4 else 2
            }
            if ((changed and 0x13) == 18 && composer.A()) {
                composer.P()
            } else {
                // Branch 10 repeats the body of branches 4 and 5 line for line.
                val spec = viewModel
                m2_2.b(IntentKt.transform(text, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        11 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                // Branches 11 to 28 and the fallback read their text through `ee.d_2.a0` with a
                // string resource and the composer. They ignore the receiver, and their skip test
                // uses mask 0x11, as in branch 0.
                val label = ee.d_2.a0(R.string.preview_cta, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        12 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_title, composer)
                val spec = viewModel
                val text = IntentKt.transform(label, spec.colors)
                val style = spec.typography.body
                // Branches 12 to 17 differ from the other resource-text branches in three ways.
                // They pass a modifier built by `androidx.compose.foundation.a_2.b` from
                // `X0.m_2.a`, they pass 1 in the twelfth argument, and they end with flags 48,
                // 3072 and 57340, not 0, 0 and 65534.
                m2_2.b(text, androidx.compose.foundation.a_2.b(X0.m_2.a), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 1, 0, style, composer, 48, 3072, 57340)
            }
            A_2.a
        }
        13 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_message, composer)
                val spec = viewModel
                val text = IntentKt.transform(label, spec.colors)
                val style = spec.typography.body
                m2_2.b(text, androidx.compose.foundation.a_2.b(X0.m_2.a), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 1, 0, style, composer, 48, 3072, 57340)
            }
            A_2.a
        }
        14 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_hint, composer)
                val spec = viewModel
                val text = IntentKt.transform(label, spec.colors)
                val style = spec.typography.body
                m2_2.b(text, androidx.compose.foundation.a_2.b(X0.m_2.a), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 1, 0, style, composer, 48, 3072, 57340)
            }
            A_2.a
        }
        15 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_helper, composer)
                val spec = viewModel
                val text = IntentKt.transform(label, spec.colors)
                val style = spec.typography.body
                m2_2.b(text, androidx.compose.foundation.a_2.b(X0.m_2.a), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 1, 0, style, composer, 48, 3072, 57340)
            }
            A_2.a
        }
        16 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_accessibility, composer)
                val spec = viewModel
                val text = IntentKt.transform(label, spec.colors)
                val style = spec.typography.body
                m2_2.b(text, androidx.compose.foundation.a_2.b(X0.m_2.a), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 1, 0, style, composer, 48, 3072, 57340)
            }
            A_2.a
        }
        17 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_focus, composer)
                val spec = viewModel
                val text = IntentKt.transform(label, spec.colors)
                val style = spec.typography.body
                m2_2.b(text, androidx.compose.foundation.a_2.b(X0.m_2.a), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 1, 0, style, composer, 48, 3072, 57340)
            }
            A_2.a
        }
        18 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                // Branches 18 to 26 and 28 share one body and differ only in the string resource
                // they read.
                val label = ee.d_2.a0(R.string.preview_focus_state, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        19 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_scroll_state, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        20 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_tab_state, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        21 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_empty, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        22 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_price_updated, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        23 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_gate_updated, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        24 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_app_id, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        25 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_category, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        26 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.preview_audience, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        27 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                // This is the only branch that passes null as the style. Its last argument is
                // 131070, where the matching branches pass 65534.
                m2_2.b(IntentKt.transform(ee.d_2.a0(R.string.app_name, composer), viewModel.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070)
            }
            A_2.a
        }
        28 -> {
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.notification_empty_title, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
        else -> {
            // Every index outside 0 to 28 lands here. It reads the same `app_name` resource as
            // branch 27 but passes `typography.body` and 65534 in place of null and 131070.
            val composer = composerArg as L0.r_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.A()) {
                composer.P()
            } else {
                val label = ee.d_2.a0(R.string.app_name, composer)
                val spec = viewModel
                m2_2.b(IntentKt.transform(label, spec.colors), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, spec.typography.body,
                    composer, 0, 0, 65534)
            }
            A_2.a
        }
    }
}
