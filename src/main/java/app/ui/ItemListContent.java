/*
 * Keeps one list state and four Object fields whose types depend on the constructor used, and each
 * branch of invoke casts them back before drawing. In tab kinds, sizes is an xd.c_2 scope, colors
 * an s0.d_2 pager state, labels a ContentUnavailableSpec and selection an i0_2 index; in the text
 * kind, sizes holds padding, colors and labels text styles and selection a LinkNavigator. Each tab
 * gets a SelectTabAction carrying its index and the branch's kind, reused from composer.L() unless
 * an input check reports a change. Every branch ends by returning A_2.a.
 */
package app.ui;

import B0.U_2;

import E1.L_2;

import H0.c2_2;

import L0.W_2;
import L0.d0_2;
import L0.i0_2;

import Lb.A_2;

import app.common.ExtractedPadding;
import app.common.HorizontalSpacing;
import app.common.HtmlText;
import app.common.VerticalSpacing;
import app.contentunavailable.ContentUnavailableSpec;
import app.database.entities.DayWithDetails;
import app.database.entities.InfoGroup;
import app.eventlist.TabContent;
import app.htmltext.HtmlLinkHandler;
import app.navigation.LinkNavigator;
import app.palette.ColorPalette;
import app.text.LinkTextKt;

import java.util.List;
import java.util.Map;

/**
 * Composable content selected by {@code kind}: kinds 0 to 3 draw one tab per list item,
 * kind 4 draws the padded HTML text.
 */
public final class ItemListContent implements Yb.n_2 {
    /**
     * 0 to 3 choose a tab variant; any other value reaches the default branch, which expects the
     * first constructor's argument types.
     */
    public final int kind;
    /**
     * Padding for the text branch, or the xd.c_2 scope handed to each SelectTabAction in the tab
     * branches.
     */
    public final Object sizes;
    /**
     * Override text style for the text branch, possibly null, or the s0.d_2 pager state for tabs.
     */
    public final Object colors;
    /**
     * Base text style for the text branch, or the ContentUnavailableSpec whose resolved palette
     * gives tab colours and which tab content receives.
     */
    public final Object labels;
    /**
     * Holds a List of InfoGroup (kind 0) or DayWithDetails (kinds 1 to 3), or an HtmlText for the
     * text branch; it is read again on every invoke, so a new value is picked up on the next call.
     */
    public final d0_2 itemsState;
    /**
     * LinkNavigator for the text branch, or the i0_2 whose j() is compared with each tab index to
     * mark the selected tab.
     */
    public final Object selection;

    /**
     * Fixes kind 4; colors may be null, in which case labels supplies both the style and the
     * colour.
     */
    public ItemListContent(ExtractedPadding sizes, L_2 colors, L_2 labels, d0_2 itemsState, LinkNavigator selection) {
        this.kind = 4;
        this.sizes = sizes;
        this.colors = colors;
        this.labels = labels;
        this.itemsState = itemsState;
        this.selection = selection;
    }

    /**
     * kind must be 0 to 3 here: a value such as 4 would reach the default branch and fail casting
     * the xd.c_2 in sizes to ExtractedPadding.
     */
    public ItemListContent(d0_2 itemsState, ContentUnavailableSpec labels, xd.c_2 sizes, s0.d_2 colors, i0_2 selection, int kind) {
        this.kind = kind;
        this.itemsState = itemsState;
        this.labels = labels;
        this.sizes = sizes;
        this.colors = colors;
        this.selection = selection;
    }

    /**
     * Same field mapping as the constructor above, with kind fixed at 0 and the parameters in
     * another order.
     */
    public ItemListContent(d0_2 itemsState, xd.c_2 sizes, s0.d_2 colors, ContentUnavailableSpec labels, i0_2 selection) {
        this.kind = 0;
        this.itemsState = itemsState;
        this.sizes = sizes;
        this.colors = colors;
        this.labels = labels;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to the composer and obj2 to a Number of flags; every branch tests the low
        // two bits of those flags first, e.g. 6 & 3 gives 2 and takes the skip path, while 7 & 3
        // gives 3 and draws.
        switch (this.kind) {
            case 0:
                {
                    L0.r_2 composer = (L0.r_2) obj;
                    // Skip when nothing changed and the composer allows skipping.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        // i is counted by hand so each tab knows its position: for three groups
                        // the tabs get 0, 1 and 2, and only the one equal to selection.j() is
                        // drawn as selected.
                        int i = 0;
                        for (Object item : (List) this.itemsState.getValue()) {
                            int next = i + 1;
                            // i turns negative only after int overflow, past Integer.MAX_VALUE
                            // elements; the loop then ends by throwing, from h0 or from throw
                            // null.
                            if (i < 0) {
                                Mb.o_2.h0();
                                throw null;
                            }
                            InfoGroup infoGroup = (InfoGroup) item;
                            i0_2 selectedIndex = (i0_2) this.selection;
                            boolean selected = selectedIndex.j() == i;
                            // Each W call with this branch's constant key is matched by the single
                            // r(false) below, which runs whether or not a new action is built.
                            composer.W(-73358084);
                            xd.c_2 scope = (xd.c_2) this.sizes;
                            boolean scopeChanged = composer.h(scope);
                            s0.d_2 pagerState = (s0.d_2) this.colors;
                            // The non-short-circuit | makes all three checks run for every tab
                            // even after one reports a change; with || the later calls would be
                            // skipped.
                            boolean changed = scopeChanged | composer.f(pagerState) | composer.d(i);
                            Object cached = composer.L();
                            // A new action is built when any input changed or when L() returned
                            // the sentinel L0.n_2.a; otherwise the object from L() is reused as
                            // onClick.
                            if (changed || cached == L0.n_2.a) {
                                // Passes this branch's kind, 0, as the last argument; kinds 1 to 3
                                // pass 1, 2 and 3 in the same place.
                                SelectTabAction action = new SelectTabAction(scope, pagerState, i, selectedIndex, 0);
                                composer.g0(action);
                                cached = action;
                            }
                            Yb.a_2 onClick = (Yb.a_2) cached;
                            composer.r(false);
                            ContentUnavailableSpec contentUnavailableSpec = (ContentUnavailableSpec) this.labels;
                            // Unlike kinds 1 and 3, no size modifier is passed (null), and the
                            // palette is resolved twice inline instead of into locals first; the
                            // tab body is a ScreenContentRenderer over this InfoGroup and the
                            // spec.
                            c2_2.a(selected, onClick, null, false, ((ColorPalette) contentUnavailableSpec.resolve(composer).palette).selectedColor, ((ColorPalette) contentUnavailableSpec.resolve(composer).palette).unselectedColor, T0.b_2.c(107245577, composer, new ScreenContentRenderer(infoGroup, 0, contentUnavailableSpec)), composer, 12582912, 76);
                            i = next;
                        }
                    }
                    return A_2.a;
                }
            case 1:
                {
                    L0.r_2 composer = (L0.r_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        int i = 0;
                        for (Object item : (List) this.itemsState.getValue()) {
                            int next = i + 1;
                            if (i < 0) {
                                Mb.o_2.h0();
                                throw null;
                            }
                            DayWithDetails dayWithDetails = (DayWithDetails) item;
                            i0_2 selectedIndex = (i0_2) this.selection;
                            boolean selected = selectedIndex.j() == i;
                            // Kinds 1 and 3 pass a modifier built from 40 together with 12583296
                            // and 72, where kinds 0 and 2 pass null with 12582912 and 76.
                            X0.p_2 modifier = androidx.compose.foundation.layout.c_2.f(40);
                            ContentUnavailableSpec contentUnavailableSpec = (ContentUnavailableSpec) this.labels;
                            // Here the colours are read before the W call, so both resolve calls
                            // run outside the W and r(false) pair.
                            long selectedColor = ((ColorPalette) contentUnavailableSpec.resolve(composer).palette).selectedColor;
                            long unselectedColor = ((ColorPalette) contentUnavailableSpec.resolve(composer).palette).unselectedColor;
                            composer.W(166259972);
                            xd.c_2 scope = (xd.c_2) this.sizes;
                            boolean scopeChanged = composer.h(scope);
                            s0.d_2 pagerState = (s0.d_2) this.colors;
                            boolean changed = scopeChanged | composer.f(pagerState) | composer.d(i);
                            Object cached = composer.L();
                            if (changed || cached == L0.n_2.a) {
                                SelectTabAction action = new SelectTabAction(scope, pagerState, i, selectedIndex, 1);
                                composer.g0(action);
                                cached = action;
                            }
                            Yb.a_2 onClick = (Yb.a_2) cached;
                            composer.r(false);
                            // TabContent gets variant 0 here; kinds 2 and 3 pass 1 and 2, and kind
                            // 0 uses ScreenContentRenderer instead.
                            c2_2.a(selected, onClick, modifier, false, selectedColor, unselectedColor, T0.b_2.c(-82851467, composer, new TabContent(dayWithDetails, contentUnavailableSpec, 0)), composer, 12583296, 72);
                            i = next;
                        }
                    }
                    return A_2.a;
                }
            case 2:
                {
                    L0.r_2 composer = (L0.r_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        int i = 0;
                        for (Object item : (List) this.itemsState.getValue()) {
                            int next = i + 1;
                            if (i < 0) {
                                Mb.o_2.h0();
                                throw null;
                            }
                            DayWithDetails dayWithDetails = (DayWithDetails) item;
                            i0_2 selectedIndex = (i0_2) this.selection;
                            boolean selected = selectedIndex.j() == i;
                            ContentUnavailableSpec contentUnavailableSpec = (ContentUnavailableSpec) this.labels;
                            long selectedColor = ((ColorPalette) contentUnavailableSpec.resolve(composer).palette).selectedColor;
                            long unselectedColor = ((ColorPalette) contentUnavailableSpec.resolve(composer).palette).unselectedColor;
                            composer.W(-1430304002);
                            xd.c_2 scope = (xd.c_2) this.sizes;
                            boolean scopeChanged = composer.h(scope);
                            s0.d_2 pagerState = (s0.d_2) this.colors;
                            boolean changed = scopeChanged | composer.f(pagerState) | composer.d(i);
                            Object cached = composer.L();
                            if (changed || cached == L0.n_2.a) {
                                // The new action is assigned to cached before g0, with the same
                                // result as the temporary used in the other branches.
                                cached = new SelectTabAction(scope, pagerState, i, selectedIndex, 2);
                                composer.g0(cached);
                            }
                            Yb.a_2 onClick = (Yb.a_2) cached;
                            composer.r(false);
                            c2_2.a(selected, onClick, null, false, selectedColor, unselectedColor, T0.b_2.c(-2000463609, composer, new TabContent(dayWithDetails, contentUnavailableSpec, 1)), composer, 12582912, 76);
                            i = next;
                        }
                    }
                    return A_2.a;
                }
            case 3:
                {
                    L0.r_2 composer = (L0.r_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        int i = 0;
                        for (Object item : (List) this.itemsState.getValue()) {
                            int next = i + 1;
                            if (i < 0) {
                                Mb.o_2.h0();
                                throw null;
                            }
                            DayWithDetails dayWithDetails = (DayWithDetails) item;
                            i0_2 selectedIndex = (i0_2) this.selection;
                            boolean selected = selectedIndex.j() == i;
                            X0.p_2 modifier = androidx.compose.foundation.layout.c_2.f(40);
                            ContentUnavailableSpec contentUnavailableSpec = (ContentUnavailableSpec) this.labels;
                            long selectedColor = ((ColorPalette) contentUnavailableSpec.resolve(composer).palette).selectedColor;
                            long unselectedColor = ((ColorPalette) contentUnavailableSpec.resolve(composer).palette).unselectedColor;
                            composer.W(1014273746);
                            xd.c_2 scope = (xd.c_2) this.sizes;
                            boolean scopeChanged = composer.h(scope);
                            s0.d_2 pagerState = (s0.d_2) this.colors;
                            // Kind 3 adds a fourth check on selectedIndex itself; kinds 0 to 2
                            // check only the scope, pager state and index.
                            boolean changed = scopeChanged | composer.f(pagerState) | composer.d(i) | composer.f(selectedIndex);
                            Object cached = composer.L();
                            if (changed || cached == L0.n_2.a) {
                                SelectTabAction action = new SelectTabAction(scope, pagerState, i, selectedIndex, 3);
                                composer.g0(action);
                                cached = action;
                            }
                            Yb.a_2 onClick = (Yb.a_2) cached;
                            composer.r(false);
                            c2_2.a(selected, onClick, modifier, false, selectedColor, unselectedColor, T0.b_2.c(-583486295, composer, new TabContent(dayWithDetails, contentUnavailableSpec, 2)), composer, 12583296, 72);
                            i = next;
                        }
                    }
                    return A_2.a;
                }
            default:
                {
                    L0.r_2 composer = (L0.r_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        d0_2 state = this.itemsState;
                        E1.f_2 text = ((HtmlText) state.getValue()).value;
                        ExtractedPadding padding = (ExtractedPadding) this.sizes;
                        X0.p_2 modifier = padding.modifier;
                        VerticalSpacing verticalPadding = padding.verticalPadding;
                        HorizontalSpacing horizontalPadding = padding.horizontalPadding;
                        float end = horizontalPadding.end;
                        float bottom = verticalPadding.bottom;
                        // The four values reach a_2.m in start, top, end, bottom order, taken from
                        // horizontalPadding and verticalPadding, with end and bottom read into
                        // locals first.
                        X0.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, horizontalPadding.start, verticalPadding.top, end, bottom);
                        Map inlineContent = ((HtmlText) state.getValue()).inlineContent;
                        L_2 typographyStyle = (L_2) this.labels;
                        L_2 overrideStyle = (L_2) this.colors;
                        // The override style wins when present, else the base style is used.
                        L_2 style = overrideStyle == null ? typographyStyle : overrideStyle;
                        composer.W(1370464790);
                        // overrideColor wraps overrideStyle.b() only when an override exists, so
                        // the colour follows the same precedence as the style.
                        e1.r_2 overrideColor;
                        if (overrideStyle != null) {
                            long color = overrideStyle.b();
                            overrideColor = new e1.r_2(color);
                        } else {
                            overrideColor = null;
                        }
                        long value;
                        if (overrideColor != null) {
                            value = overrideColor.a;
                        } else {
                            // With no override the base style gives the value, so typographyStyle
                            // must then be non-null or this call throws.
                            value = typographyStyle.b();
                        }
                        // Two W calls are open at this point, and the two r(false) calls after the
                        // colour step match them before the third W key.
                        composer.W(1491678761);
                        // Only the long colour is checked, so a new U_2 is built when the colour
                        // value differs from the last check or L() gives the sentinel.
                        boolean valueChanged = composer.e(value);
                        Object cachedColor = composer.L();
                        W_2 empty = L0.n_2.a;
                        if (valueChanged || cachedColor == empty) {
                            cachedColor = new U_2(value, 1);
                            composer.g0(cachedColor);
                        }
                        e1.s_2 colorProducer = (e1.s_2) cachedColor;
                        composer.r(false);
                        composer.r(false);
                        composer.W(1370468306);
                        // The link handler is rebuilt when the state check or the navigator check
                        // reports a change, and captures both objects.
                        boolean stateChanged = composer.f(state);
                        LinkNavigator navigator = (LinkNavigator) this.selection;
                        boolean changed = stateChanged | composer.h(navigator);
                        Object cachedHandler = composer.L();
                        if (changed || cachedHandler == empty) {
                            cachedHandler = new HtmlLinkHandler(state, navigator);
                            composer.g0(cachedHandler);
                        }
                        Yb.k onLinkClick = (Yb.k) cachedHandler;
                        composer.r(false);
                        // The colour producer and link handler passed here are the objects from
                        // L() unless their checks reported a change, so repeated draws with equal
                        // inputs reuse them.
                        LinkTextKt.LinkText(text, paddedModifier, style, false, 0, 0, 0, inlineContent, null, colorProducer, onLinkClick, composer, 0);
                    }
                    return A_2.a;
                }
        }
    }
}
