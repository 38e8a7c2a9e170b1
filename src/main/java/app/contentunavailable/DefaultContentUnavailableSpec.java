/*
 * Default ContentUnavailableSpec, shared through one singleton, that returns fixed values. These
 * are EqualityUtil.Inherited, colours taken from the shared ContentUnavailableTypography object,
 * no action or description slot, the shared v_2.a action list and a fresh options object. The
 * favourite icon pair is built from vector path commands on first request and cached in static
 * fields on J_2 and ee.l, so later calls reuse those icon objects. Every composer-taking method
 * here that calls W also calls r(false) before returning.
 */
package app.contentunavailable;

import C.o0_2;

import E1.L_2;

import F6.a0_2;

import H0.C_2;
import H0.c0_2;
import H0.u2_2;

import J1.o_2;

import L0.q0_2;

import Mb.v_2;

import W9.p_2;

import e1.O_2;
import e1.r_2;

import fc.J_2;

import java.util.List;

public final class DefaultContentUnavailableSpec implements ContentUnavailableSpec {
    /**
     * Single shared instance; the class holds no instance fields, so any caller can reuse it.
     */
    public static final DefaultContentUnavailableSpec INSTANCE = new DefaultContentUnavailableSpec();

    @Override
    public final EqualityUtil getInheritance() {
        return EqualityUtil.Inherited;
    }

    @Override
    public final ContainerColorSpec getContainerColor() {
        // Container colour is field f of the shared typography object; the 6 is passed to
        // ContainerColorSpec unchanged.
        long color = ContentUnavailableTypography.textStyle.f;
        return new ContainerColorSpec(new r_2(color), 6);
    }

    @Override
    public final a0_2 getIconStyle(L0.r_2 composer) {
        return s6.a_2.y(composer);
    }

    @Override
    public final IconResId getActionSlot() {
        // Returns null, as getDescriptionSlot also does, so callers must handle a missing slot.
        return null;
    }

    @Override
    public final o0_2 getPrimaryIcon() {
        return s6.a_2.z();
    }

    @Override
    public final IconResId getDescriptionSlot() {
        return null;
    }

    @Override
    public final List getActions() {
        // Returns the shared v_2.a list rather than building a new one on each call.
        return v_2.a;
    }

    @Override
    public final u2_2 getTextStyles() {
        // Only the fourth argument is set, an L_2 built with o_2.c and otherwise zero or null
        // values. The other arguments are null, and the trailing int is passed as given.
        return new u2_2(null, null, null, new L_2(0L, 0L, null, o_2.c, 0L, 0, 0L, 16777183), null, null, 32255);
    }

    @Override
    public final i1.b_2 getSpanStyle(L0.r_2 composer) {
        // Calls W with a fixed key and r(false) with nothing between them, then returns null. The
        // pair stays together as in the other composer methods.
        composer.W(260362480);
        composer.r(false);
        return null;
    }

    @Override
    public final ContentUnavailableOptions createScaleBar() {
        return new ContentUnavailableOptions();
    }

    @Override
    public final o0_2 getFavoriteIcons() {
        // The outline icon is cached in the static J_2.b. The first call finds null and builds it;
        // later calls reuse the stored object and go straight to the filled-icon check.
        j1.f_2 outlineIcon = J_2.b;
        if (outlineIcon == null) {
            j1.e_2 outlineBuilder = new j1.e_2("FavoriteOutline", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
            O_2 outlineFill = new O_2(r_2.b);
            q0_2 outlinePath = new q0_2(1);
            // The path lives in a 24 by 24 viewport. The first subpath starts at (12, 21) and
            // returns there through o before i is called.
            outlinePath.q(12.0f, 21.0f);
            outlinePath.p(-1.45f, -1.3f);
            outlinePath.k(-1.683f, -1.517f, -3.075f, -2.825f, -4.175f, -3.925f);
            outlinePath.s(4.4f, 13.688f, 3.75f, 12.812f);
            outlinePath.s(2.646f, 11.133f, 2.388f, 10.4f);
            outlinePath.s(2.0f, 8.917f, 2.0f, 8.15f);
            outlinePath.k(0.0f, -1.567f, 0.525f, -2.875f, 1.575f, -3.925f);
            outlinePath.s(5.933f, 2.65f, 7.5f, 2.65f);
            outlinePath.k(0.867f, 0.0f, 1.692f, 0.183f, 2.475f, 0.55f);
            outlinePath.s(11.433f, 4.083f, 12.0f, 4.75f);
            outlinePath.k(0.567f, -0.667f, 1.242f, -1.183f, 2.025f, -1.55f);
            outlinePath.t(1.608f, -0.55f, 2.475f, -0.55f);
            outlinePath.k(1.567f, 0.0f, 2.875f, 0.525f, 3.925f, 1.575f);
            outlinePath.j(21.475f, 5.275f, 22.0f, 6.583f, 22.0f, 8.15f);
            outlinePath.k(0.0f, 0.767f, -0.129f, 1.517f, -0.387f, 2.25f);
            outlinePath.k(-0.258f, 0.733f, -0.713f, 1.538f, -1.363f, 2.413f);
            outlinePath.t(-1.525f, 1.863f, -2.625f, 2.962f);
            outlinePath.t(-2.492f, 2.408f, -4.175f, 3.925f);
            outlinePath.o(12.0f, 21.0f);
            outlinePath.i();
            // A second subpath starting at (12, 18.3) follows. The filled path lacks it, and this
            // is the only geometric difference between the two icons.
            outlinePath.q(12.0f, 18.3f);
            outlinePath.k(1.6f, -1.433f, 2.917f, -2.662f, 3.95f, -3.687f);
            outlinePath.t(1.85f, -1.917f, 2.45f, -2.675f);
            outlinePath.k(0.6f, -0.758f, 1.017f, -1.433f, 1.25f, -2.025f);
            outlinePath.j(19.883f, 9.321f, 20.0f, 8.733f, 20.0f, 8.15f);
            outlinePath.k(0.0f, -1.0f, -0.333f, -1.833f, -1.0f, -2.5f);
            outlinePath.k(-0.667f, -0.667f, -1.5f, -1.0f, -2.5f, -1.0f);
            outlinePath.k(-0.783f, 0.0f, -1.508f, 0.221f, -2.175f, 0.662f);
            outlinePath.j(13.658f, 5.754f, 13.2f, 6.317f, 12.95f, 7.0f);
            outlinePath.n(-1.9f);
            outlinePath.k(-0.25f, -0.683f, -0.708f, -1.246f, -1.375f, -1.688f);
            outlinePath.j(9.008f, 4.871f, 8.283f, 4.65f, 7.5f, 4.65f);
            outlinePath.k(-1.0f, 0.0f, -1.833f, 0.333f, -2.5f, 1.0f);
            outlinePath.t(-1.0f, 1.5f, -1.0f, 2.5f);
            outlinePath.k(0.0f, 0.583f, 0.117f, 1.171f, 0.35f, 1.762f);
            outlinePath.j(4.583f, 10.504f, 5.0f, 11.179f, 5.6f, 11.938f);
            outlinePath.t(1.417f, 1.65f, 2.45f, 2.675f);
            outlinePath.s(10.4f, 16.867f, 12.0f, 18.3f);
            outlinePath.i();
            // Attaches the accumulated path commands (outlinePath.b) with the O_2(r_2.b) fill,
            // then c() yields the icon that is cached just after.
            j1.e_2.b(outlineBuilder, outlinePath.b, outlineFill, 1.0f, 1.0f, 1.0f, 0, 1.0f);
            outlineIcon = outlineBuilder.c();
            J_2.b = outlineIcon;
        }
        // The filled icon has its own cache in ee.l.e, checked independently, so either icon may
        // already exist when the other is built.
        j1.f_2 filledIcon = ee.l.e;
        if (filledIcon == null) {
            j1.e_2 filledBuilder = new j1.e_2("FavoriteFilled", 24, 24, 24.0f, 24.0f, 0L, 0, false, 224);
            O_2 filledFill = new O_2(r_2.b);
            q0_2 filledPath = new q0_2(1);
            filledPath.q(12.0f, 21.0f);
            filledPath.p(-1.45f, -1.3f);
            filledPath.k(-1.683f, -1.517f, -3.075f, -2.825f, -4.175f, -3.925f);
            filledPath.s(4.4f, 13.688f, 3.75f, 12.812f);
            filledPath.s(2.646f, 11.133f, 2.388f, 10.4f);
            filledPath.s(2.0f, 8.917f, 2.0f, 8.15f);
            filledPath.k(0.0f, -1.567f, 0.525f, -2.875f, 1.575f, -3.925f);
            filledPath.s(5.933f, 2.65f, 7.5f, 2.65f);
            filledPath.k(0.867f, 0.0f, 1.692f, 0.183f, 2.475f, 0.55f);
            filledPath.s(11.433f, 4.083f, 12.0f, 4.75f);
            filledPath.k(0.567f, -0.667f, 1.242f, -1.183f, 2.025f, -1.55f);
            filledPath.t(1.608f, -0.55f, 2.475f, -0.55f);
            filledPath.k(1.567f, 0.0f, 2.875f, 0.525f, 3.925f, 1.575f);
            filledPath.j(21.475f, 5.275f, 22.0f, 6.583f, 22.0f, 8.15f);
            filledPath.k(0.0f, 0.767f, -0.129f, 1.517f, -0.387f, 2.25f);
            filledPath.k(-0.258f, 0.733f, -0.713f, 1.538f, -1.363f, 2.413f);
            filledPath.t(-1.525f, 1.863f, -2.625f, 2.962f);
            filledPath.t(-2.492f, 2.408f, -4.175f, 3.925f);
            filledPath.o(12.0f, 21.0f);
            filledPath.i();
            j1.e_2.b(filledBuilder, filledPath.b, filledFill, 1.0f, 1.0f, 1.0f, 0, 1.0f);
            filledIcon = filledBuilder.c();
            ee.l.e = filledIcon;
        }
        // Order matters: the outline icon goes first and the filled icon second.
        return new o0_2(outlineIcon, filledIcon);
    }

    @Override
    public final C_2 getTypography() {
        return ContentUnavailableTypography.textStyle;
    }

    @Override
    public final void renderIllustration(int i, L0.r_2 composer) {
        // The int argument is ignored. The output is c0_2.c with null, zero and the trailing 7
        // passed through, placed between W and r(false).
        composer.W(-1172167815);
        c0_2.c(null, 0.0f, 0L, composer, 0, 7);
        composer.r(false);
    }

    @Override
    public final p_2 renderAction(L0.r_2 composer) {
        composer.W(-416878536);
        // Obtains the action from C.e_2.T between the W and r(false) calls and returns it after
        // r(false).
        p_2 action = C.e_2.T(null, null, null, composer, 24576, 15);
        composer.r(false);
        return action;
    }

    @Override
    public final ContentUnavailableStyle getColors() {
        // Both tint and contentColor come from typography field g, so the two colours of this
        // style are always equal.
        long color = getTypography().g;
        return new ContentUnavailableStyle(color, color);
    }
}
