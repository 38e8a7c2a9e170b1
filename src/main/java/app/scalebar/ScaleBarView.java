/*
 * Hosts a MapView-backed scale bar inside a composable. ScaleBarContent resolves its parameters,
 * either the caller's values or a fixed default set, and remembers a per-call-site id. It then
 * hands a view factory (ScaleBarViewLambda kind 0) and a ScaleBarUpdate built from the styling
 * values to androidx.compose.ui.viewinterop.a_2.b. A kind 1 ScaleBarViewLambda bound to the same
 * id goes to L0.e_2.c. A ScaleBarContentRestart capturing the resolved values is stored on the
 * composer's scope so that a rerun receives them.
 */
package app.scalebar;

import L0.W_2;
import L0.n_2;
import L0.r_2;
import L0.u0_2;

import Lb.A_2;

import Q1.e_2;

import X0.g_2;
import X0.m_2;
import X0.p_2;

import Yb.k;

import com.mapbox.maps.MapView;

import o0.U_2;

import app.net.util.t_2;

import w1.g0_2;

public final class ScaleBarView {
    public final MapView mapView;

    public ScaleBarView(MapView mapView) {
        this.mapView = mapView;
    }

    public final void ScaleBarContent(m_2 modifier, U_2 padding, g_2 alignment, long color, long secondaryColor, long contrastColor, float lineWidth, float barHeight, float spacing, float outlineWidth, long textSize, boolean firstToggle, long updateInterval, boolean secondToggle, float fraction, r_2 composer, int changed, int changed1) {
        composer.Y(637475598);
        int flags = changed | 0x36db6db6;
        int flags1Base = ((changed1 & 0x380) == 0 ? changed1 | 0xb6 : changed1 | 0x36) | 0x36c00;
        // The bit from composer.f(this) is added only when the caller's flags have no bits in
        // 0x380000; otherwise the caller's bits for this are kept as given.
        int flags1 = (0x380000 & changed1) == 0 ? flags1Base | (composer.f(this) ? 1048576 : 524288) : flags1Base;
        m_2 currentModifier;
        U_2 currentPadding;
        g_2 currentAlignment;
        // Skip when no input changed and the composer allows skipping
        if ((flags & 0x5b6db6db) == 306783378 && (0x2db6db & flags1) == 599186 && composer.A()) {
            composer.P();
            currentModifier = modifier;
            currentPadding = padding;
            currentAlignment = alignment;
        } else {
            composer.R();
            m_2 defaultModifier = m_2.a;
            // Caller values are kept only when bit 0 of changed is set and z() is false. Otherwise
            // the defaults apply: padding of 4 on each side, 2 for line, bar and outline widths,
            // spacing of 8, fraction 0.5 and both toggles true, and secondaryColor copies the new
            // color.
            if ((changed & 1) != 0 && !composer.z()) {
                composer.P();
                currentModifier = modifier;
                currentPadding = padding;
                currentAlignment = alignment;
            } else {
                float defaultPadding = 4;
                currentPadding = new U_2(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
                currentAlignment = X0.b_2.a;
                color = e1.r_2.b;
                contrastColor = e1.r_2.f;
                lineWidth = 2;
                barHeight = 2;
                textSize = E7.b_2.K(8);
                int durationConstant = qd.a_2.d;
                // The interval is built from 15 with the MILLISECONDS unit rather than from a raw
                // long.
                updateInterval = t_2.p(15, qd.c_2.MILLISECONDS);
                spacing = 8;
                currentModifier = defaultModifier;
                outlineWidth = 2;
                firstToggle = true;
                secondToggle = true;
                fraction = 0.5f;
                secondaryColor = color;
            }
            composer.s();
            composer.X(-492369756);
            Object storedId = composer.L();
            W_2 empty = n_2.a;
            // Remember a unique id for this scale bar instance
            if (storedId == empty) {
                // The id is created only when nothing is stored yet, so it survives recomposition.
                // Each new id takes the next J8.a_2.g value; for example, a counter at 3 yields
                // the suffix -3 and leaves the counter at 4.
                storedId = "MAPBOX_SCALE_BAR_COMPOSE_PLUGIN-" + J8.a_2.g++;
                composer.g0(storedId);
            }
            composer.r(false);
            String id = (String) storedId;
            Q1.b_2 density = (Q1.b_2) composer.k(g0_2.f);
            // Padding wraps first, then the caller's modifier is appended, and the alignment
            // applies to the combined chain.
            p_2 paddedModifier = androidx.compose.foundation.layout.a_2.i(defaultModifier, currentPadding).m(currentModifier);
            p_2 alignedModifier = androidx.compose.foundation.layout.b_2.a.a(paddedModifier, currentAlignment);
            composer.X(511388516);
            boolean factoryChanged = composer.f(this) | composer.f(id);
            Object factory = composer.L();
            // The factory is rebuilt only when this view or the id changes, or when nothing is
            // stored yet.
            if (factoryChanged || factory == empty) {
                factory = new ScaleBarViewLambda(this, id, 0);
                composer.g0(factory);
            }
            composer.r(false);
            k factoryLambda = (k) factory;
            // Fourteen keys decide whether ScaleBarUpdate is rebuilt. The loop bound 14 must match
            // the array length, or a key added beyond it would never trigger a rebuild. The last
            // key, Boolean.FALSE, is not passed to ScaleBarUpdate.
            Object[] keys = {density, new e1.r_2(color), new e1.r_2(secondaryColor), new e1.r_2(contrastColor), new e_2(lineWidth), new e_2(barHeight), new e_2(spacing), new e_2(outlineWidth), new Q1.m_2(textSize), Boolean.valueOf(firstToggle), new qd.a_2(updateInterval), Boolean.valueOf(secondToggle), Float.valueOf(fraction), Boolean.FALSE};
            composer.X(-568225417);
            boolean keysChanged = false;
            for (int index = 0; index < 14; index++) {
                keysChanged |= composer.f(keys[index]);
            }
            Object update = composer.L();
            if (keysChanged || update == empty) {
                update = new ScaleBarUpdate(density, color, secondaryColor, contrastColor, lineWidth, barHeight, spacing, outlineWidth, textSize, firstToggle, updateInterval, secondToggle, fraction);
                composer.g0(update);
            }
            composer.r(false);
            androidx.compose.ui.viewinterop.a_2.b(factoryLambda, alignedModifier, (k) update, composer, 0, 0);
            A_2 unit = A_2.a;
            composer.X(511388516);
            boolean disposeChanged = composer.f(this) | composer.f(id);
            Object dispose = composer.L();
            if (disposeChanged || dispose == empty) {
                // Kind 1 lambda with the same id, keyed on the constant A_2.a, so only a change of
                // this view or the id replaces it.
                dispose = new ScaleBarViewLambda(this, id, 1);
                composer.g0(dispose);
            }
            composer.r(false);
            L0.e_2.c(unit, (k) dispose, composer);
        }
        // Runs after both branches, so the restart receives the resolved values, defaults
        // included, plus the original changed flags for the next run.
        u0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ScaleBarContentRestart(this, currentModifier, currentPadding, currentAlignment, color, secondaryColor, contrastColor, lineWidth, barHeight, spacing, outlineWidth, textSize, firstToggle, updateInterval, secondToggle, fraction, changed, changed1);
        }
    }
}
