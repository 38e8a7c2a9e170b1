/*
 * Replays AppUiHelpers.PurchaseSection with the purchase, currency, event, enabled flag and
 * callback captured at construction, using only the composer from its arguments. p2 is cast to
 * Integer and not read further.
 */
package app.screens2;

import app.ui.helpers.AppUiHelpers;

import app.wishlist.WishlistViewModel;

import com.nortavan.core.content.objects.FAEvent;

import java.util.Currency;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class PurchaseEventAction implements Function2 {
    public final WishlistViewModel purchase;
    public final Currency currency;
    public final FAEvent event;
    public final boolean enabled;
    public final Function0 callback;
    /**
     * Flag word from the replayed call.
     */
    public final int changedBits;

    public PurchaseEventAction(WishlistViewModel purchase, Currency currency, FAEvent event, boolean enabled, Function0 callback, int changedBits) {
        this.purchase = purchase;
        this.currency = currency;
        this.event = event;
        this.enabled = enabled;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        L0.r_2 composer = (L0.r_2) p1;
        ((Integer) p2).getClass();
        // Sets the low bit of the stored flags before L0.e_2.d0, e.g. 2 becomes 3; an odd value is
        // unchanged.
        int i = L0.e_2.d0(changedBits | 1);
        AppUiHelpers.PurchaseSection(purchase, currency, this.event, enabled, callback, composer, i);
        return Unit.INSTANCE;
    }
}
