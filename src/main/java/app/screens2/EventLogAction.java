/*
 * Replays a call to ComposeUtilsKt.emptyStateContent with seven values captured at construction,
 * taking only the composer from its arguments. p2 is merely cast to Integer, so it must be a
 * non-null Integer.
 */
package app.screens2;

import Yb.k;

import app.compose.util.ComposeUtilsKt;

import app.contentunavailable.IconResId;

import app.wishlist.WishlistViewModel;

import com.nortavan.core.content.objects.FAEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class EventLogAction implements Function2 {
    public final IconResId viewModel;
    public final WishlistViewModel product;
    public final FAEvent event;
    public final boolean enabled;
    public final X0.m_2 modifier;
    public final k onSelect;
    public final k onDismiss;
    /**
     * Flag word from the replayed call, fed through L0.e_2.d0 into the last argument.
     */
    public final int changedBits;

    public EventLogAction(IconResId viewModel, WishlistViewModel product, FAEvent event, boolean enabled, X0.m_2 modifier, k onSelect, k onDismiss, int changedBits) {
        this.viewModel = viewModel;
        this.product = product;
        this.event = event;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        L0.r_2 composer = (L0.r_2) p1;
        ((Integer) p2).getClass();
        // The low bit is forced on before L0.e_2.d0 is applied; for example changedBits 4 becomes
        // 5, and 5 stays 5.
        int i = L0.e_2.d0(changedBits | 1);
        ComposeUtilsKt.emptyStateContent(viewModel, product, event, enabled, modifier, onSelect, onDismiss, composer, i);
        return Unit.INSTANCE;
    }
}
