/*
 * Factory lambda that returns one value per index from 0 to 27, plus a fallback. The values
 * include holders built by L0.e_2.R from false, an empty string or null with L0.W_2.f, serializers
 * for several types, new service objects, fixed constants and Unit. Because index is final, an
 * instance always takes the same branch, though constructor cases return a new object on each
 * call.
 */
package app.screens2;

import H0.u2_2;

import app.contentunavailable.ContentUnavailableModel;
import app.core.AppInstance;
import app.events.EventBus;
import app.profile.SubscriptionStatus;
import app.navigation2.NavigationState;
import app.sizing.HeightLimitHandler;
import app.style.ThemeDefaults;
import app.style.ThemeRegistry;

import com.nortavan.app.activities.GridActivity;
import com.nortavan.app.activities.MainActivity;
import com.nortavan.core.content.internal.AppContent;
import com.nortavan.core.content.objects.FATicketStatus;
import com.nortavan.core.foundation.requests.Empty;
import com.nortavan.idt.membership.core.MembershipClient;
import com.nortavan.idt.membership.core.User;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SwitchProvider implements Function0 {
    public final int index;

    public SwitchProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Any index outside 0 to 27 falls to the default and returns the Empty serializer.
        switch (index) {
            case 0:
                return L0.e_2.R(Boolean.FALSE, L0.W_2.f);
            case 1: {
                try {
                    // Reports whether the Espresso test library is on the classpath by trying to
                    // load its class by name.
                    Class.forName("androidx.test.espresso.Espresso");
                    return true;
                } catch (ClassNotFoundException e) {
                    return false;
                }
            }
            case 2: {
                Pattern pattern = P5.h_2.g;
                Locale locale = Locale.US;
                Map map = Collections.emptyMap();
                // Builds a new P5.h_2 for Locale.US with an empty map on each call.
                return new P5.h_2(locale, map);
            }
            case 3:
                // The three strings pair with SubscriptionStatus.values() by position, so they
                // must follow the enum's declaration order; the annotation array holds one null
                // entry per constant.
                return Id.Y_2.e("com.nortavan.idt.membership.core.SubscriptionStatus", SubscriptionStatus.values(),
                        new String[]{"unsubscribed", "subscribed", "opted_in"}, new Annotation[][]{null, null, null});
            case 4:
                return User.Profile.Gender.createSerializer();
            case 5: {
                int requestCode = GridActivity.requestCode;
                // getClass() on AppInstance.instance throws NullPointerException if it is not set,
                // before any MembershipClient is created.
                AppInstance.instance.getClass();
                // Each call replaces the static MembershipClient.instance with a new object and
                // returns it; case 7 does the same.
                return MembershipClient.instance = new MembershipClient();
            }
            case 6:
                return L0.e_2.R(Boolean.FALSE, L0.W_2.f);
            case 7: {
                int requestCode = MainActivity.requestCode;
                AppInstance.instance.getClass();
                return MembershipClient.instance = new MembershipClient();
            }
            case 8:
                return L0.e_2.R(Boolean.FALSE, L0.W_2.f);
            case 9:
                return L0.e_2.R(Boolean.FALSE, L0.W_2.f);
            case 10:
                return 3;
            case 11:
                return new ContentUnavailableModel();
            case 12:
                return unit;
            case 13:
                return unit;
            case 14:
                return L0.e_2.R(Boolean.FALSE, L0.W_2.f);
            case 15:
                return L0.e_2.R(Boolean.FALSE, L0.W_2.f);
            case 16:
                return L0.e_2.R(Boolean.FALSE, L0.W_2.f);
            case 17:
                return new NavigationState(e1.r_2.m);
            case 18:
                // Same holder shape as the false cases, but starting from an empty string; case 26
                // starts from null.
                return L0.e_2.R("", L0.W_2.f);
            case 19:
                return L0.e_2.R("", L0.W_2.f);
            case 20:
                return new HeightLimitHandler();
            case 21:
                return AppContent.Merchandise.Gender.createSerializer();
            case 22:
                return AppContent.Ticket.Status.createSerializer();
            case 23: {
                u2_2 instanceDefault = ThemeRegistry.DEFAULT;
                return ThemeDefaults.INSTANCE;
            }
            case 24:
                return FATicketStatus.createSerializer();
            case 25:
                return new EventBus();
            case 26:
                return L0.e_2.R(null, L0.W_2.f);
            case 27:
                return L0.e_2.R(Boolean.FALSE, L0.W_2.f);
            default:
                return Empty.createSerializer();
        }
    }
}
