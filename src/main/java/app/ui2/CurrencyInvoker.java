/*
 * Captures the arguments for ShopUiHelpers.ProductListItem and repeats that call with them when
 * invoked with a Composer, so the item can be composed again with the values it had when this
 * object was created.
 */
package app.ui2;

import runtime.ChangedFlags;
import runtime.Composer;

import lang.Unit;

import functions.Function2;

import app.shop.ui.ShopUiHelpers;

import java.util.Currency;

import app.database.entities.Ticket;

public final class CurrencyInvoker implements Function2 {
    public final Currency currency;
    public final int flags;
    public final Ticket config;
    public final int amount;
    public final boolean boolValue;
    public final Function2 valueProvider;
    public final int type;

    public CurrencyInvoker(Ticket ticket, int type, Currency currency, int amount, boolean boolValue, Function2 valueProvider, int flags) {
        this.config = ticket;
        this.type = type;
        this.currency = currency;
        this.amount = amount;
        this.boolValue = boolValue;
        this.valueProvider = valueProvider;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // The stored flags are ORed with 1 and passed through ChangedFlags.update. The Integer
        // flags argument is only dereferenced, which throws on null, and its value is never used.
        int changed = ChangedFlags.update(this.flags | 1);
        ShopUiHelpers.ProductListItem(this.config, this.type, this.currency, this.amount, this.boolValue, this.valueProvider, composer, changed);
        return Unit.INSTANCE;
    }
}
