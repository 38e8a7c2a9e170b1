/*
 * Holds one composable call and its arguments so it can run later with a composer and a flags
 * integer. The first constructor fixes kind 0 and renders SitemapScreen; the second takes kind
 * from its caller and renders through android.support.v4.media.session.b_2.b for kind 1 or
 * ToggleCard for any other value. Each branch passes the stored enabled and checked flags
 * unchanged, casts the Object fields to the types its callee needs, and passes the result of
 * L0.e_2.d0(1) as the flags.
 */
package app.ui;

import Lb.A_2;

import app.sitemap.SitemapViewModel;
import app.sitemapscreen.SitemapScreenKt;
import app.widgets.ToggleCardKt;

import o0.T_2;

public final class ParamsContent implements Yb.n_2 {
    public final int kind;
    public final Object first;
    public final Object label;
    public final boolean enabled;
    public final boolean checked;
    public final Object trailing;

    public ParamsContent(SitemapViewModel first, String label, boolean enabled, boolean checked, T_2 trailing, int i) {
        this.kind = 0;
        this.first = first;
        this.label = label;
        this.enabled = enabled;
        this.checked = checked;
        this.trailing = trailing;
    }

    /**
     * kind must not be 0 here: case 0 would cast the Lb.e_2 held in first to SitemapViewModel.
     */
    public ParamsContent(boolean enabled, boolean checked, Lb.e_2 first, T0.a_2 label, Lb.e_2 trailing, int i, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.checked = checked;
        this.first = first;
        this.label = label;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    L0.r_2 composer = (L0.r_2) obj;
                    ((Integer) obj2).getClass();
                    // The cast above only checks that the second argument is an Integer, throwing
                    // otherwise; the flags passed on come from d0(1), not from that argument.
                    int updatedFlags = L0.e_2.d0(1);
                    SitemapViewModel sitemapViewModel = (SitemapViewModel) this.first;
                    T_2 trailingState = (T_2) this.trailing;
                    SitemapScreenKt.SitemapScreen(sitemapViewModel, (String) this.label, this.enabled, this.checked, trailingState, composer, updatedFlags);
                    return A_2.a;
                }
            case 1:
                {
                    L0.r_2 composer = (L0.r_2) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = L0.e_2.d0(1);
                    T0.a_2 labelContent = (T0.a_2) this.label;
                    Yb.k onChange = (Yb.k) this.trailing;
                    android.support.v4.media.session.b_2.b(this.enabled, this.checked, (T0.a_2) this.first, labelContent, onChange, composer, updatedFlags);
                    return A_2.a;
                }
            default:
                {
                    L0.r_2 composer = (L0.r_2) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = L0.e_2.d0(1);
                    T0.a_2 labelContent = (T0.a_2) this.label;
                    T0.a_2 trailingContent = (T0.a_2) this.trailing;
                    // For kinds other than 0 and 1, first is cast to Yb.a_2 here, while kind 1
                    // casts the same field to T0.a_2.
                    ToggleCardKt.ToggleCard(this.enabled, this.checked, (Yb.a_2) this.first, labelContent, trailingContent, composer, updatedFlags);
                    return A_2.a;
                }
        }
    }
}
