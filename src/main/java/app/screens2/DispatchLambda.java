/*
 * Stores the arguments for one of four composable screen calls and makes that call when invoked
 * with a composer and change flags. The variant field picks the call: 0 is the wishlist dialog, 1
 * the event content screen, 2 the analytics dialog, and any other value (the first constructor
 * sets 3) the URI content view. The subject, payload and extra fields are shared by all variants,
 * so their runtime types depend on variant. If they do not match, invoke fails with a
 * ClassCastException. Each branch ends by returning Lb.A_2.a.
 */
package app.screens2;

import android.net.Uri;

import app.database.entities.Merchandise;
import app.screens.AppHelpers;
import app.ui.events.EventScreens;
import app.uri.UriContext;
import app.uri.view.UriProvider;
import app.wishlist.WishlistViewModel;
import app.contentunavailable.IconResId;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nortavan.core.content.objects.FAEvent;

public final class DispatchLambda implements Yb.n_2 {
    public final int variant;
    public final Object subject;
    public final Object payload;
    public final Object extra;
    public final boolean flag;

    /**
     * Sets variant 3, which falls through to the default branch and renders UriProvider.Content
     * from this URI context, URI, flag and callback.
     */
    public DispatchLambda(UriContext uriContext, Uri uri, boolean flag, Yb.a_2 callback, int mask) {
        this.variant = 3;
        this.subject = uriContext;
        this.payload = uri;
        this.flag = flag;
        this.extra = callback;
    }

    /**
     * Sets variant 1; invoke passes these values to AppHelpers.EventContentScreen, with the flag
     * after the icon.
     */
    public DispatchLambda(WishlistViewModel wishlistViewModel, FAEvent fAEvent, IconResId iconResId, boolean flag, int mask) {
        this.variant = 1;
        this.subject = wishlistViewModel;
        this.payload = fAEvent;
        this.extra = iconResId;
        this.flag = flag;
    }

    /**
     * General form: for variant 0 the caller must supply a Merchandise subject and a Yb.p_2
     * payload; for variant 2, an FAEvent subject and a FirebaseAnalytics payload.
     */
    public DispatchLambda(boolean flag, Object subject, Object payload, Yb.a_2 callback, int mask, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.subject = subject;
        this.payload = payload;
        this.extra = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                ((Integer) changedArg).getClass();
                Merchandise merchan = (Merchandise) this.subject;
                Yb.p_2 content = (Yb.p_2) this.payload;
                Yb.a_2 callback = (Yb.a_2) this.extra;
                // Each branch passes its own constant through L0.e_2.d0: 3073 for variants 0 and
                // 2, 513 for 1 and 9 for the default.
                EventScreens.WishlistDialog(this.flag, merchan, content, callback, (L0.r_2) composerArg, L0.e_2.d0(3073));
                return Lb.A_2.a;
            case 2:
                ((Integer) changedArg).getClass();
                FAEvent event = (FAEvent) this.subject;
                Yb.a_2 callback_ = (Yb.a_2) this.extra;
                // Unlike variant 0, the event comes from subject and the FirebaseAnalytics object
                // from payload.
                EventScreens.AnalyticsDialog(this.flag, event, (FirebaseAnalytics) this.payload, callback_, (L0.r_2) composerArg, L0.e_2.d0(3073));
                return Lb.A_2.a;
            case 1:
                ((Integer) changedArg).getClass();
                WishlistViewModel wishlistViewModel = (WishlistViewModel) this.subject;
                FAEvent event_ = (FAEvent) this.payload;
                IconResId iconResId = (IconResId) this.extra;
                AppHelpers.EventContentScreen(wishlistViewModel, event_, iconResId, this.flag, (L0.r_2) composerArg, L0.e_2.d0(513));
                return Lb.A_2.a;
            default:
                ((Integer) changedArg).getClass();
                UriContext uriContext = (UriContext) this.subject;
                Uri uri = (Uri) this.payload;
                Yb.a_2 callback__ = (Yb.a_2) this.extra;
                // Every variant other than 0, 1 and 2, including negatives, ends up here.
                UriProvider.Content(uriContext, uri, this.flag, callback__, (L0.r_2) composerArg, L0.e_2.d0(9));
                return Lb.A_2.a;
        }
    }
}
