/*
 * One Function2 class replays one of four composable calls, chosen by kind, using the values
 * captured at construction and a Composer supplied at invoke. target, extra and callback are
 * untyped and cast per kind, so each kind must be paired with matching types. Kind 0 expects
 * Merchandise, Currency and Function1Kt, kind 1 expects Modifier2, Function3Content and
 * Function1Kt, and kind 2 expects WishlistViewModel, Currency and Function0Action. Any other kind
 * expects Video, ThumbnailFetcher and Function1Kt. A mismatch fails with ClassCastException only
 * when invoke is called.
 */
package app.ui2;

import runtime.ChangedFlags;
import runtime.Composer;

import lang.Function;
import lang.Unit;

import ui.Modifier2;

import functions.Function0Action;
import functions.Function1Kt;
import functions.Function2;
import functions.Function3Content;

import app.ui.util.AppUtilsKt;

import app.shop.ui.ShopUiHelpers;

import app.wishlist.WishlistViewModel;

import app.youtube.ThumbnailFetcher;

import intent.VideoComposables;

import java.util.Currency;

import app.database.entities.Merchandise;
import app.database.entities.Video;

public final class PickerInvoker implements Function2 {
    public final int kind;
    public final Object target;
    public final int value;

    public final Function callback;

    public final Object extra;

    public final int changedFlags;

    public PickerInvoker(Object target, int value, Object extra, Function callback, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Object extra = this.extra;
        Function callback = this.callback;
        // Each branch ORs changedFlags with 1 and passes the result through ChangedFlags.update.
        // The Integer flags argument is only unboxed or dereferenced and is never used.
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                app.compose.SharedUtils.ItemRow((Merchandise) this.target, this.value, (Currency) extra, (Function1Kt) callback, composer, ChangedFlags.update(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                AppUtilsKt.QuantityPicker((Modifier2) this.target, this.value, (Function3Content) extra, (Function1Kt) callback, composer2, ChangedFlags.update(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ShopUiHelpers.PriceDialog((WishlistViewModel) this.target, this.value, (Currency) extra, (Function0Action) callback, composer3, ChangedFlags.update(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Unlike the other branches, this call passes value before target.
                VideoComposables.VideoRow(this.value, (Video) this.target, (ThumbnailFetcher) extra, (Function1Kt) callback, composer4, ChangedFlags.update(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Convenience constructor that fixes kind at 3, so invoke takes the default branch and calls
     * VideoRow. Its typed parameters mean the casts in that branch cannot fail.
     */
    public PickerInvoker(int value, Video video, ThumbnailFetcher thumbnailFetcher, Function1Kt callback, int changedFlags) {
        this.kind = 3;
        this.value = value;
        this.target = video;
        this.extra = thumbnailFetcher;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }
}
