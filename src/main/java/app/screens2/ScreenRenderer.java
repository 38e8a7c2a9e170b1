/*
 * Composable content lambda with two layouts selected by kind, built from seven untyped captured
 * arguments plus a callback. Kind 0 assembles a container through
 * android.support.v4.media.session.b_2.a from a content lambda and an actions lambda. Every other
 * kind wraps a SheetOverlayContent in EventScreens.AnimatedContentBox. Both first apply the same
 * low-two-bits check on p2.
 */
package app.screens2;

import android.content.Context;

import app.compose.screens.ScreenContentLambda;

import app.contentunavailable.ContentUnavailableSpec;

import app.ticket.ui.WishlistContainerConfig;

import app.ui.events.EventScreens;

import app.wishlist.WishlistViewModel;

import com.nortavan.core.content.objects.FAEvent;

import java.util.Currency;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class ScreenRenderer implements Function2 {
    public final int kind;
    public final Function0 callback;
    /**
     * The arg fields have no fixed meaning. Each branch casts them to what it needs, so the
     * constructor arguments must match the kind or invoke throws ClassCastException.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;

    /**
     * callback is the fifth parameter, between arg3 and arg4, and both branches use it.
     */
    public ScreenRenderer(Object arg0, Object arg1, Object arg2, Object arg3, Function0 callback, Object arg4, Object arg5, Object arg6, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.callback = callback;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                L0.r_2 composer = (L0.r_2) p1;
                int bits = ((Number) p2).intValue();
                int masked = bits & 3;
                if (masked == 2 && composer.A()) {
                    composer.P();
                    return Unit.INSTANCE;
                }
                // Kind 0 reads arg0 as an Ac.h_2 whose b field holds the WishlistContainerConfig.
                // It takes arg1 as o0.a_2, arg2 as o0.f0_2, arg3 as the ContentUnavailableSpec,
                // arg4 as the WishlistViewModel, arg5 as Currency and arg6 as FAEvent.
                Ac.h_2 holder = (Ac.h_2) arg0;
                WishlistContainerConfig config = (WishlistContainerConfig) holder.b;
                o0.f0_2 theme = (o0.f0_2) arg2;
                ContentUnavailableSpec spec = (ContentUnavailableSpec) arg3;
                T0.a_2 content = T0.b_2.c(645646246, composer, new ScreenContentLambda(holder, theme, spec, callback));
                FAEvent event = (FAEvent) arg6;
                Currency currency = (Currency) arg5;
                T0.a_2 actions = T0.b_2.c(-1404498588, composer, new ContentSwitchLambda((WishlistViewModel) arg4, currency, event, 1));
                // The container colour comes from config; content and actions are the two lambdas
                // built above.
                android.support.v4.media.session.b_2.a(null, content, null, null, null, 0, config.containerColor, 0L, (o0.a_2) arg1, actions, composer, 805_306_416, 189);
                return Unit.INSTANCE;
            }
            default: {
                L0.r_2 composer = (L0.r_2) p1;
                int bits = ((Number) p2).intValue();
                int masked = bits & 3;
                if (masked == 2 && composer.A()) {
                    composer.P();
                    return Unit.INSTANCE;
                }
                // Other kinds read arg0 as the navigation controller, arg1 as la.g_2, arg2 as the
                // scope, arg3 as Context, arg4 and arg5 as lambdas and arg6 as L0.d0_2. All of
                // them are forwarded with callback into SheetOverlayContent.
                la.g_2 navigator = (la.g_2) arg1;
                xd.c_2 scope = (xd.c_2) arg2;
                Context context = (Context) arg3;
                T0.a_2 content = (T0.a_2) arg5;
                L0.d0_2 selected = (L0.d0_2) arg6;
                navigation.C_2 navController = (navigation.C_2) arg0;
                T0.a_2 header = (T0.a_2) arg4;
                SheetOverlayContent overlay = new SheetOverlayContent(navController, navigator, scope, context, callback, header, content, selected);
                EventScreens.AnimatedContentBox(T0.b_2.c(221149919, composer, overlay), composer, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
