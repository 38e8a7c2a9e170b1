/*
 * Returns a value chosen only by the kind number fixed in the constructor, so one class can act as
 * many small value suppliers. Fifteen of its thirty branches call L0.e_2 with a starting value: R
 * with false, true or a selected index together with W_2.f, or Q with 0. The other branches return
 * serializer descriptors, static b fields of Jd classes, a newly built bus or wrapper,
 * DefaultContentUnavailableSpec.INSTANCE, or null. invoke writes nothing back, so kind is the only
 * state and every call takes the same branch.
 */
package app.ui;

import L0.W_2;
import L0.b1_2;

import Wd.z_2;

import app.contentunavailable.ContentUnavailableLocals;
import app.contentunavailable.DefaultContentUnavailableSpec;
import app.locals.NullableLocalKt;
import app.locals.OptionalLocalKt;
import app.location.LocationPreferences;
import app.notification.internal.NotificationPreferencesKt;
import app.sitemap.SelectedIndex;
import app.state.EventBus;

import com.nortavan.core.notification.FANotification;
import com.nortavan.core.youtube.internal.DataDecodable;

public final class DefaultStateProvider implements Yb.a_2 {
    /**
     * Values 0 to 28 each have a case; any other value, negative ones included, falls to the
     * default branch.
     */
    public final int kind;

    public DefaultStateProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 starts from app.sitemap.SelectedIndex(0, 1), while the default branch
                // uses app.wishlist.SelectedIndex(0, 0).
                return L0.e_2.R(new SelectedIndex(0, 1), W_2.f);
            case 1:
                return L0.e_2.R(Boolean.FALSE, W_2.f);
            case 2:
                {
                    // Reading a static field makes Java initialize LocationPreferences before this
                    // kind returns null; kinds 8, 16 and 17 do the same, and kind 10 does it
                    // before returning a spec.
                    fc.x_2[] properties = LocationPreferences.delegatedProperties;
                    return null;
                }
            case 3:
                return L0.e_2.R(Boolean.FALSE, W_2.f);
            case 4:
                return L0.e_2.R(Boolean.FALSE, W_2.f);
            case 5:
                return L0.e_2.R(Boolean.FALSE, W_2.f);
            case 6:
                return L0.e_2.R(Boolean.FALSE, W_2.f);
            case 7:
                return FANotification.Trigger.serializerDescriptor();
            case 8:
                {
                    fc.x_2[] properties = NotificationPreferencesKt.delegatedProperties;
                    return null;
                }
            case 9:
                return L0.e_2.Q(0);
            case 10:
                {
                    L0.A_2 local = ContentUnavailableLocals.localSpec;
                    return DefaultContentUnavailableSpec.INSTANCE;
                }
            case 11:
                return Jd.v_2.b;
            case 12:
                return Jd.s_2.b;
            case 13:
                return Jd.q_2.b;
            case 14:
                return Jd.u_2.b;
            case 15:
                return Jd.f_2.b;
            case 16:
                {
                    b1_2 local = NullableLocalKt.local;
                    return null;
                }
            case 17:
                {
                    b1_2 local = OptionalLocalKt.local;
                    return null;
                }
            case 18:
                return L0.e_2.R(Boolean.FALSE, W_2.f);
            case 19:
                return new Wd.A_2(new z_2());
            case 20:
                return new EventBus();
            case 21:
                // Kind 21 returns null without reading any other class.
                return null;
            case 22:
                // Kind 22 is the only kind starting from TRUE; kinds 1, 3 to 6, 18 and 28 make the
                // same call with FALSE.
                return L0.e_2.R(Boolean.TRUE, W_2.f);
            case 23:
                return L0.e_2.Q(0);
            case 24:
                return DataDecodable.Quality.serializerDescriptor();
            case 25:
                return L0.e_2.Q(0);
            case 26:
                return L0.e_2.Q(0);
            case 27:
                return L0.e_2.Q(0);
            case 28:
                return L0.e_2.R(Boolean.FALSE, W_2.f);
            default:
                return L0.e_2.R(new app.wishlist.SelectedIndex(0, 0), W_2.f);
        }
    }
}
